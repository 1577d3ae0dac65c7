/*
 * Receives IronSource banner events for one of two screens and keeps an ad unit id for a fallback
 * load. Only a load failure is acted on. With a GetUseronChat it posts ReloadAdRunnable to that
 * screen's UI thread; otherwise it posts ReloadBannerTask to the GetUserforCall activity. The
 * other callbacks do nothing.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerAdListener implements BannerListener {
    final GetUserforCall activity;
    public final GetUseronChat chat;
    public final String adUnitId;

    public BannerAdListener(GetUserforCall activity, String adUnitId) {
        this.activity = activity;
        this.chat = null;
        this.adUnitId = adUnitId;
    }

    public BannerAdListener(GetUseronChat chat, String adUnitId) {
        this.activity = null;
        this.chat = chat;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onBannerAdLoaded() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // chat is checked first. An instance built with the GetUserforCall constructor has chat
        // null and falls through to ReloadBannerTask.
        if (chat != null) {
            chat.runOnUiThread(new ReloadAdRunnable(this));
            return;
        }
      ReloadBannerTask reloadBannerTask = new ReloadBannerTask(this);
        activity.runOnUiThread(reloadBannerTask);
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
