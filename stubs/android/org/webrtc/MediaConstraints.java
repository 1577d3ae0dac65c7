// Stand-in for WebRTC's MediaConstraints: no constraints are used.
package org.webrtc;

public class MediaConstraints {
}
