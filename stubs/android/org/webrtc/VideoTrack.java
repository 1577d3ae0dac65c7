// Stand-in for WebRTC's VideoTrack: no frames are ever delivered to its sinks.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
    public void addSink(VideoSink sink) {
    }
}
