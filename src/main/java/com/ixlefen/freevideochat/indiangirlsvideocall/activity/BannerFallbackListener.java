/*
 * Replaces a failed IronSource banner with an AdMob native ad. On a load failure it posts a
 * FallbackLoadTask to the activity's UI thread; all other banner events do nothing.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class BannerFallbackListener implements BannerListener {

    public final StartCallingNow activity;
    public final String adUnitId;

    public BannerFallbackListener(StartCallingNow activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onBannerAdLoaded() {}

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        // Posting through runOnUiThread keeps the view and loader work on the main thread,
        // whatever thread delivers this callback.
        activity.runOnUiThread(new FallbackLoadTask(this));
    }

    @Override
    public void onBannerAdClicked() {}

    @Override
    public void onBannerAdScreenPresented() {}

    @Override
    public void onBannerAdScreenDismissed() {}

    @Override
    public void onBannerAdLeftApplication() {}
}
