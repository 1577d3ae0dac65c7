package app.livechat.common.internal.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;

/**
 * The app-open ad shown when the app comes back to the front: once closed, the next is loaded.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
