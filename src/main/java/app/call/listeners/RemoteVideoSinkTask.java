/*
 * Runnable that makes the activity's remote renderer visible and attaches the given remote
 * VideoTrack to it as a sink, so the track's frames are drawn there.
 */
package app.call.listeners;

import android.view.View;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.webrtc.VideoTrack;

public class RemoteVideoSinkTask implements Runnable {

    public final IxleFenActivity activity;
    public final VideoTrack track;

    public RemoteVideoSinkTask(IxleFenActivity ixleFenActivity, VideoTrack videoTrack) {
        this.activity = ixleFenActivity;
        this.track = videoTrack;
    }

    @Override
    public void run() {
        try {
            this.activity.remoteRenderer.setVisibility(View.VISIBLE);
            track.addSink(this.activity.remoteRenderer);
        } catch (Exception exc) {
            // Any failure, such as a null remoteRenderer, is printed; if addSink throws after
            // setVisibility, the view stays visible without frames.
            exc.printStackTrace();
        }
    }
}
