package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Switches the screen to a native ad when the banner fails, doing the view work on the UI thread.
 */
public class BannerAdListener implements BannerListener {

    public final GetUseronChat chat;
    public final String adUnitId;
    public BannerAdListener(GetUseronChat chat, String adUnitId) {
        this.chat = chat;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        chat.runOnUiThread(new ReloadAdRunnable(this));
    }

    @Override
    public void onBannerAdClicked() {

    }

    @Override
    public void onBannerAdScreenPresented() {

    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
