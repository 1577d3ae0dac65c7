package app.livechat.common.internal.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;

/**
 * The app-open ad shown over the splash: once it is closed the splash moves on.
 */
public class SplashAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public SplashAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        SplashAdWaitRunnable.openNextScreen();
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
