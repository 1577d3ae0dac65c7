// Stand-in for WebRTC's camera capturer without a camera: it only knows which way it faces.
package org.webrtc;

public class CameraVideoCapturer {
    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    public interface CameraEventsHandler {
    }

    public boolean frontFacing;

    CameraVideoCapturer(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public void startCapture(int width, int height, int framerate) {
    }

    /** Turns to the other camera and reports the new facing. */
    public void switchCamera(CameraSwitchHandler handler) {
        frontFacing = !frontFacing;
        handler.onCameraSwitchDone(frontFacing);
    }

    public void dispose() {
    }
}
