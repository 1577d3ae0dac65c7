/*
 * Runs on the UI thread after a banner load fails. It clears the failed banner from the container,
 * then requests an AdMob native ad for the listener's unit ID.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

public class FallbackLoadTask implements Runnable {
    public final BannerFallbackListener listener;

    public FallbackLoadTask(BannerFallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.bannerContainer.removeAllViews();
        listener.activity.loadNativeAd(listener.adUnitId);
    }
}
