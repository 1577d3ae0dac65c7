// Stand-in for Lottie's LottieAnimationView: an ImageView that plays no animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeed(float speed) {
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}
