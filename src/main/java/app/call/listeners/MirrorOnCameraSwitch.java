package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.SurfaceViewRenderer;

public class MirrorOnCameraSwitch implements CameraVideoCapturer.CameraSwitchHandler {

    public final IxleFenActivity activity;

    public MirrorOnCameraSwitch(IxleFenActivity activity) {
        this.activity = activity;
    }

    /**
     * The mirror follows the flag: true mirrors the local preview, false turns mirroring off. Both
     * branches use the same renderer.
     */
    @Override
    public void onCameraSwitchDone(boolean cameraSwitch) {
        SurfaceViewRenderer surfaceViewRenderer;
        boolean mirror;
        if (cameraSwitch) {
            surfaceViewRenderer = this.activity.localRenderer;
            mirror = true;
        } else {
            surfaceViewRenderer = this.activity.localRenderer;
            mirror = false;
        }
        surfaceViewRenderer.setMirror(mirror);
    }

    /**
     * Switch errors are dropped, so the mirror state stays as it was.
     */
    @Override
    public void onCameraSwitchError(String msg) {
        // ignored
    }
}
