/*
 * Shows app-open ads when the app comes to the foreground and, on the splash screen, holds
 * navigation until an ad has been shown or a wait runs out. The constructor registers for two
 * kinds of events: per-activity callbacks, which keep currentActivity up to date, and the
 * process-wide ON_START event, which triggers onStart. loadAd fills appOpenAd and loadTime, and
 * isAdAvailable checks both; onStart either shows the ready ad or starts a new load. For the
 * splash screen, a Handler polls with waitRunnable, timed from startTime; pausing the splash
 * cancels the polling, and resuming it starts a fresh wait.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.appopen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.DisclaimerScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.SplashScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.StartScreenActivity;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.livechat.common.internal.appopen.AppOpenAdCallback;
import app.livechat.common.internal.appopen.SplashAdCallback;
import app.livechat.common.internal.appopen.SplashAdWaitRunnable;

import java.util.Date;

import net.idik.lib.cipher.so.CipherClient;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds the last loaded ad; it is null until a load succeeds, and null again after the splash
     * callback dismisses it.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    public Handler handler;
    public Runnable waitRunnable;
    /**
     * Time in ms of the last successful load, used for the age check in isAdAvailable:
     * 1000*60*60*4 = 14,400,000 ms, so an ad loaded 3 h ago can be shown and one loaded 4 h ago
     * cannot.
     */
    public long loadTime = 0;
    /**
     * Start of the current splash wait in ms; the resumed-splash runnable gives up once more than
     * 4000 ms have passed since it.
     */
    public long startTime;
    /**
     * Static flag set while an ad is on screen; both onStart branches and the splash runnable
     * refuse to show another ad while it is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Set once the splash screen has been paused; only then does resuming the splash start a new
     * wait in onActivityResumed.
     */
    public boolean splashPaused = false;


    /**
     * Both registrations are needed: the activity callbacks track which screen is in front, and
     * the process lifecycle observer delivers ON_START when the app as a whole returns to the
     * foreground.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // Do not load an ad while an unused one is still valid.
        if (isAdAvailable()) {
            return;
        }

        // Only a success stores the ad; a failed load leaves appOpenAd as it was, so isAdAvailable
        // stays false and the next onStart calls loadAd again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        SharedPreferences mypref = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
        // The ad unit ID comes from the package's private preferences, falling back to the string
        // resource when nothing is stored under that key.
        String adMobID= mypref.getString(CipherClient.key_admob_aop(), application.getResources().getString(R.string.admob_appopen));
        // The result arrives later through loadCallback, so a show attempt made right after this
        // call still finds no ad.
        AppOpenAd.load(
                application, adMobID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date().getTime() - loadTime) < (1000 * 60 * 60 * 4);
    }

    /**
     * Runs when the app process moves to the foreground; the branch taken depends on whether the
     * current activity is the splash screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        FullScreenContentCallback fullScreenContentCallback;
        if (currentActivity instanceof SplashScreen) {
            // No ad can be shown yet on the splash, so this starts a load and lets the wait
            // runnable decide when to show the ad or move on.
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
                startTime = new Date().getTime();

                // The handler and runnable are created once and reused; whichever of onStart or
                // onActivityResumed gets here first decides which runnable is kept, because the
                // other path then skips creation.
                if (handler == null || waitRunnable == null) {
                    // The no-argument Handler binds to the calling thread's Looper, which is the
                    // main thread for lifecycle events.
                    handler = new Handler();
                    waitRunnable = new SplashAdWaitRunnable(this);
                }
                handler.post(waitRunnable);
                return;
            }

            fullScreenContentCallback = new SplashAdCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Outside the splash, a missing or busy ad only triggers a load; nothing waits for it,
            // so this foreground event passes without an ad.
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
                return;
            }

            fullScreenContentCallback =
                    new AppOpenAdCallback(this);

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(final @NonNull Activity activity) {
        currentActivity = activity;

        // Only a splash that was paused before restarts the wait here; the first start of the
        // splash goes through onStart instead.
        if (currentActivity instanceof SplashScreen && splashPaused){
            startTime = new Date().getTime();

            if (handler == null || waitRunnable == null) {
                handler = new Handler();
                waitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Timeout check: with startTime at T, a tick at T+4100 ms exceeds 4000 ms,
                        // so the splash moves on without an ad.
                        if (new Date().getTime() - startTime > 4 * 1000) {
                            // Removing this runnable also drops any other queued copy of it, such
                            // as one posted by onStart, so navigation happens only once.
                            handler.removeCallbacks(this);

                            Context context = SplashScreen.currentActivity;
                            SharedPreferences mypref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                            // Whether the user has accepted the terms decides the next screen: the
                            // disclaimer if not, the start screen otherwise.
                            boolean isAccepted= mypref.getBoolean(CipherClient.tcondpar(), false);
                            if(!isAccepted) {
                                SplashScreen.currentActivity.startActivity(new Intent(SplashScreen.currentActivity, DisclaimerScreen.class));
                            }else {
                                StartScreenActivity.launch(SplashScreen.currentActivity);
                            }

                            SplashScreen.currentActivity.finish();
                            return;
                        }

                        // Keep waiting while an ad is showing or none is available yet.
                        if (isShowingAd || !isAdAvailable()) {
                            // Polls again every 100 ms until an ad is ready or the timeout branch
                            // fires.
                            handler.postDelayed(this, 100);
                            return;
                        }

                        // Step 1: Remove the callback from the handler.
                        handler.removeCallbacks(this);

                        // Step 2: Set a new FullScreenContentCallback on your AppOpenAd instance.
                        FullScreenContentCallback fullScreenCallback =
                                new FullScreenContentCallback() {

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the reference to null so isAdAvailable() returns false.
                                        appOpenAd = null;
                                        isShowingAd = false;

                                        Context context = SplashScreen.currentActivity;
                                        SharedPreferences mypref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                                        boolean isAccepted= mypref.getBoolean(CipherClient.tcondpar(), false);
                                        if(!isAccepted) {
                                            SplashScreen.currentActivity.startActivity(new Intent(SplashScreen.currentActivity, DisclaimerScreen.class));
                                        }else {
                                            StartScreenActivity.launch(SplashScreen.currentActivity);
                                        }

                                        SplashScreen.currentActivity.finish();

                                        loadAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A failed show takes the same path as a dismissal, so the
                                        // user still leaves the splash and a new ad is requested.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        isShowingAd = true;
                                    }
                                };
                        appOpenAd.setFullScreenContentCallback(fullScreenCallback);

                        // Step 3: Show the ad.
                        appOpenAd.show(currentActivity);
                    }
                };
            }

            // Posting runs the first check on a later pass of the main loop rather than inside
            // this callback.
            handler.post(waitRunnable);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Cancelling the pending polls stops the splash from navigating while it is in the
        // background; splashPaused lets the next resume restart the wait with a fresh startTime.
        if (activity instanceof SplashScreen) {
            splashPaused = true;
            if (handler != null && waitRunnable != null) {
                handler.removeCallbacks(waitRunnable);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared whenever any activity is destroyed, whichever one it is; the next start or
        // resume sets it again.
        currentActivity = null;
    }
}
