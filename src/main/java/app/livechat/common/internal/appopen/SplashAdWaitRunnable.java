package app.livechat.common.internal.appopen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.DisclaimerScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.SplashScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.StartScreenActivity;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;

import java.util.Date;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Waits on the splash screen for the app-open ad, at most 4 s, then shows it or moves on.
 */
public class SplashAdWaitRunnable implements Runnable {
    public final AppOpenManager manager;

    public SplashAdWaitRunnable(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (new Date().getTime() - manager.startTime > 4 * 1000) {
            manager.handler.removeCallbacks(this);
            openNextScreen();
            return;
        }

        // Keep waiting while an ad is showing or none is available yet.
        if (AppOpenManager.isShowingAd || !manager.isAdAvailable()) {
            manager.handler.postDelayed(this, 100);
            return;
        }

        manager.handler.removeCallbacks(this);
        manager.appOpenAd.setFullScreenContentCallback(new SplashAdCallback(manager));
        manager.appOpenAd.show(manager.currentActivity);
    }

    /**
     * Leaves the splash: the disclaimer until the terms are accepted, the start screen after.
     */
    public static void openNextScreen() {
        Context context = SplashScreen.currentActivity;
        SharedPreferences mypref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (!mypref.getBoolean(CipherClient.tcondpar(), false)) {
            SplashScreen.currentActivity.startActivity(new Intent(SplashScreen.currentActivity, DisclaimerScreen.class));
        } else {
            StartScreenActivity.launch(SplashScreen.currentActivity);
        }
        SplashScreen.currentActivity.finish();
    }
}
