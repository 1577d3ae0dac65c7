// Stand-in for ironSource's IronSource: interstitial and banner loads never fill (the listeners get
// the failure on the main looper), no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    /** No advertising id exists on this device. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    /** The listener is read when the failure runs: the app sets it right after this call. */
    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.listener != null) {
                banner.listener.onBannerAdLoadFailed(new IronSourceError(606, "No ads to show"));
            }
        });
    }

    /** A destroyed banner reports nothing more. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
