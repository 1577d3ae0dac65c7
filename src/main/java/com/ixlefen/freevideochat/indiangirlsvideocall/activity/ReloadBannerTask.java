/*
 * After an IronSource banner fails, empties the GetUserforCall ad container and loads an AdMob
 * native ad with the listener's ad unit id.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

class ReloadBannerTask implements Runnable {
    private final BannerAdListener listener;

    ReloadBannerTask(BannerAdListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.adContainer.removeAllViews();
        listener.activity.loadNativeAd(listener.adUnitId);
    }
}
