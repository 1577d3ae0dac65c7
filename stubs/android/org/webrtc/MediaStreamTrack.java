// Stand-in for WebRTC's MediaStreamTrack: a track without media.
package org.webrtc;

public class MediaStreamTrack {
}
