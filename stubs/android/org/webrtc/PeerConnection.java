// Stand-in for WebRTC's PeerConnection without media or network: offers and answers are SDP text,
// both descriptions are kept, and once both are set the observer gets a remote video stream.
package org.webrtc;

import java.util.List;

public class PeerConnection {
    public static class IceServer {
    }

    public static class RTCConfiguration {
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    public interface Observer {
        void onAddStream(MediaStream stream);
    }

    public final Observer observer;
    public SessionDescription localDescription, remoteDescription;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The observer is called before createOffer returns, on the caller's thread; WebRTC
        // reports on its signaling thread later.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        localDescription = description;
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remoteDescription = description;
        sdpObserver.onSetSuccess();
        connectIfReady();
    }

    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
    }

    public void close() {
    }

    private void connectIfReady() {
        if (localDescription != null && remoteDescription != null) {
            MediaStream stream = new MediaStream();
            stream.videoTracks.add(new VideoTrack());
            observer.onAddStream(stream);
        }
    }

    private static String sdp() {
        return "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=rtpmap:96 VP8/90000\r\na=sendrecv\r\n";
    }
}
