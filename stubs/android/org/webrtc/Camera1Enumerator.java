// Stand-in for WebRTC's camera enumerator: one front and one back camera, neither real.
package org.webrtc;

public class Camera1Enumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    public String[] getDeviceNames() {
        return new String[] {"back", "front"};
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.equals("front");
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer(isFrontFacing(deviceName));
    }
}
