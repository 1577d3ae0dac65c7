/*
 * Robolectric checks of which screen follows SplashScreen. screenAfterSplash builds the splash,
 * polls the application's queue of started activities for up to 8000 ms and returns the class of
 * the first intent found; the last two tests compare that with and without the terms flag stored.
 * The two ad tests bind an AppOpenManager to the test application, plant an AppOpenAd whose show
 * reports failure through the manager's own callback, and expect DisclaimerScreen to start at
 * once.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixlefen.freevideochat.indiangirlsvideocall.TestUtil;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private String screenAfterSplash() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowApplication app = shadowOf((android.app.Application) RuntimeEnvironment.getApplication());
        // A one-slot array lets the lambda keep the intent it found, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        // The app-open ad never fills, so the splash moves on once its 4 s wait is over.
        TestUtil.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null, 8000);
        return next[0].getComponent().getClassName();
    }

    /** Hands the manager a loaded app-open ad that fails when shown. */
    private static void failingAdLoaded(AppOpenManager manager) {
        // The anonymous ad keeps the callback the manager registers, so show() reports the failure
        // synchronously, before show returns.
        manager.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
        // Epoch milliseconds of now, so the planted ad reads as loaded at this instant.
        manager.loadTime = new Date().getTime();
    }

    private static String startedNow() {
        Intent next = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when nothing has started, so the assertion fails on a null class name instead of a
        // NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** An ad loaded during the splash's wait fails to show: the splash moves on at once. */
    @Test
    public void adLoadedDuringWaitFailingToShowLeavesSplash() {
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashScreen.class).setup();
        failingAdLoaded(manager);
        // 200 ms is far below the 4 s splash wait, so a DisclaimerScreen start within it can only
        // come from the failed show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(DisclaimerScreen.class.getName(), startedNow());
    }

    /** The splash comes back after a pause and the loaded ad fails to show: it moves on at once. */
    @Test
    public void adFailingToShowOnResumedSplashLeavesSplash() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        failingAdLoaded(manager);
        splash.pause().resume();
        // idle() runs only tasks already due and does not move the clock, so no timer can have
        // fired and the start must come from the failed show on resume.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DisclaimerScreen.class.getName(), startedNow());
    }

    @Test
    public void firstRunOpensDisclaimer() {
        assertEquals(DisclaimerScreen.class.getName(), screenAfterSplash());
    }

    @Test
    public void acceptedTermsOpenStartScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; commit() writes synchronously, so the flag under the
        // CipherClient.tcondpar() key is stored before the splash is built.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean(CipherClient.tcondpar(), true).commit();
        assertEquals(StartScreenActivity.class.getName(), screenAfterSplash());
    }
}
