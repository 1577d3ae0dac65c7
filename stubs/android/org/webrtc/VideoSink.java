// Stand-in for WebRTC's VideoSink: where a track's frames would go (there are none here).
package org.webrtc;

public interface VideoSink {
}
