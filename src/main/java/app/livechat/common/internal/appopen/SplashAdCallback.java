package app.livechat.common.internal.appopen;

import com.google.android.gms.ads.AdError;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;

/**
 * The app-open ad shown over the splash: once it is closed, or fails to show, the splash moves on.
 */
public class SplashAdCallback extends AppOpenAdCallback {

    public SplashAdCallback(AppOpenManager manager) {
        super(manager);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        SplashAdWaitRunnable.openNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
