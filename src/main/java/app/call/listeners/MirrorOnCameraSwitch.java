package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.webrtc.CameraVideoCapturer;

public class MirrorOnCameraSwitch implements CameraVideoCapturer.CameraSwitchHandler {

    public final IxleFenActivity activity;

    public MirrorOnCameraSwitch(IxleFenActivity activity) {
        this.activity = activity;
    }

    /**
     * The mirror follows the flag: true mirrors the local preview, false turns mirroring off.
     */
    @Override
    public void onCameraSwitchDone(boolean cameraSwitch) {
        this.activity.localRenderer.setMirror(cameraSwitch);
    }

    /**
     * Switch errors are dropped, so the mirror state stays as it was.
     */
    @Override
    public void onCameraSwitchError(String msg) {
        // ignored
    }
}
