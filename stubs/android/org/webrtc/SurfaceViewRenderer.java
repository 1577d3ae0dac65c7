// Stand-in for WebRTC's SurfaceViewRenderer: a SurfaceView that draws no frames; mirroring flips
// the view itself.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }
}
