// Stand-in for WebRTC's VideoSource: a local source that produces nothing.
package org.webrtc;

public class VideoSource {
}
