// Stand-in for Google Mobile Ads' AdSize: a banner height in dp, the adaptive one derived from the width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** A 320x50 banner's aspect, kept between 50 and 90 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(Math.max(50, Math.min(90, Math.round(widthDp / 6.4f))));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
