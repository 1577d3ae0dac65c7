/*
 * Replaces a banner with an AdMob native ad: run clears the listener's activity container and
 * calls loadNativeAd with the listener's unit id.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

public class ReloadAdRunnable implements Runnable {

    public final BannerAdListener listener;
    public ReloadAdRunnable(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.chat.adContainer.removeAllViews();
        listener.chat.loadNativeAd(listener.adUnitId);
    }
}
