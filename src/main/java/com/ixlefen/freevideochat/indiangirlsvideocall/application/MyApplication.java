/*
 * Decides when to show full-screen interstitial ads and loads them through either the ironSource
 * mediation SDK or AdMob, and sets up ad SDKs, a persisted device id and cached user profile
 * values at startup. A stored platform value picks the ad path: preloadInterstitial fetches an ad
 * ahead of time, and maybeShowInterstitial later shows it once enough calls have been counted.
 * Both share static state: the loaded AdMob ad, one load callback reused by every AdMob request,
 * and a click counter. preloadInterstitial should run before maybeShowInterstitial so that
 * interstitialLoadCallback is set before any reload uses it.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.multidex.MultiDexApplication;

import com.admodule.core.ads.helpers.ActionCallback;
import com.admodule.core.ads.helpers.AdMediationType;
import com.admodule.core.ads.helpers.TaskRunner;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.appopen.AppOpenManager;
import com.ixlefen.freevideochat.indiangirlsvideocall.utils.MQTTService;
import com.vanniktech.emoji.EmojiManager;

import d.f.b.c.f.a.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.idik.lib.cipher.so.CipherClient;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate; passesKeywordFilter reads preferences through it, so that method needs
     * onCreate to have run first.
     */
    public static MyApplication instance;
    public static MyApplication application;
    /**
     * Filled in onCreate from stored preferences, with defaults of empty name, gender "1" and
     * empty country.
     */
    public static String userName,userGender,userCountry;
    /**
     * The AdMob ad ready to show, or null. It is set by interstitialLoadCallback and cleared when
     * a load fails or once the ad has been shown.
     */
    public static InterstitialAd interstitialAd;


    /**
     * Read from default shared preferences under "UNIQUE_ID", or seeded from ANDROID_ID on first
     * launch.
     */
    public static String deviceId;
    /**
     * Shared by every AdMob load in this class, including the reloads after a dismissal. It is
     * created in preloadInterstitial and stays null until that method runs.
     */
    public static InterstitialAdLoadCallback interstitialLoadCallback;
    /**
     * Builder for the loading dialog shown just before an ironSource ad; each ready ironSource
     * show replaces it.
     */
    public static TaskRunner.Builder pendingDialog;

    /**
     * The handler and runnable that delay the ironSource show are replaced on every show. Only the
     * latest pair is kept.
     */
    public static Handler handler;
    public static Runnable delayedRunnable;

    /**
     * Requests one interstitial ahead of time, so that maybeShowInterstitial can show it without
     * waiting. The ad unit id comes from preferences, falling back to the
     * R.string.admob_interstitial resource.
     */
    static public void preloadInterstitial(Activity activity) {

        interstitialLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                MyApplication.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                MyApplication.interstitialAd = null;
            }
        };


        // The app's private preferences, named after the package, hold the platform choice, ad
        // unit id and click threshold read in this class.
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        AdMediationType adMediationType = AdMediationType.MEDIATION_NETWORK;
        // Only a stored value of 1 selects AdMob (AM). A missing key (default 0) or any other
        // number keeps the ironSource path. For example, 2 still loads through ironSource.
        int plat_int = sp.getInt(CipherClient.plat_int(), 0);
        if (plat_int != 0) {
            if (plat_int == 1) {
                adMediationType = AdMediationType.AM;
            }
        }
        switch (adMediationType) {
            case MEDIATION_NETWORK:
                // The listener set next stays in place until a show through maybeShowInterstitial
                // replaces it. Its only active callback is the load failure.
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {

                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        // If ironSource cannot load, an AdMob ad is requested instead, so the
                        // AdMob fallback in maybeShowInterstitial has something to show.
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                                    InterstitialAd.load(activity, sp.getString(CipherClient.key_admob_int(), activity.getResources().getString(R.string.admob_interstitial)), new AdRequest.Builder().build(), interstitialLoadCallback);
                                }
                            });
                        }
                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {

                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onInterstitialAdClicked() {

                    }
                });

                break;

            case AM:

                // The AdMob load is posted to the activity's UI thread, the same thread every
                // other load in this class uses.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sp =
                                activity.getSharedPreferences(activity.getPackageName(),
                                        Context.MODE_PRIVATE);
                        InterstitialAd.load(activity,
                                sp.getString(CipherClient.key_admob_int(),
                                        activity.getResources().getString(R.string.admob_interstitial)), new AdRequest.Builder().build(), interstitialLoadCallback);
                    }
                });
                break;
        }

    }

    /**
     * Counts calls to maybeShowInterstitial since the last ad was shown. It is not reset when no
     * ad is available, so it keeps rising until a show succeeds.
     */
    public static int clickCount = 0;

    /**
     * Returns true when an ad is being shown; callback then runs only after the ad closes or fails
     * to show. Returns false when no ad is shown; for both known platforms, callback then runs at
     * once. Example with a threshold of 3: calls 1 and 2 return false straight away, and call 3
     * shows an ad if one is loaded.
     */
    public static boolean maybeShowInterstitial(ActionCallback callback, Activity activity) {

        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);

        AdMediationType adMediationType = AdMediationType.MEDIATION_NETWORK;
        // Same platform rule as in preloadInterstitial: 1 means AdMob, and anything else means
        // ironSource.
        int plat_int = sp.getInt(CipherClient.plat_int(), 0);
        if (plat_int != 0) {
            if (plat_int == 1) {
                adMediationType = AdMediationType.AM;
            }
        }

        switch (adMediationType) {
            case MEDIATION_NETWORK:

                // clickCount is incremented only here on this path. The AdMob fallback below
                // compares the already-incremented value again, so one call counts once. The
                // threshold defaults to 1, which shows an ad on every call.
                if (++clickCount >= activity.getSharedPreferences(activity.getPackageName(),
                        Context.MODE_PRIVATE).getInt(CipherClient.ad_click_thres(), 1)) {
                    if (IronSource.isInterstitialReady()) {

                        // A non-cancelable loading dialog covers the screen for 1.5 seconds before
                        // ironSource is asked to show the ad.
                        pendingDialog = new TaskRunner.Builder(activity);
                        pendingDialog.cancelable = false;

                        // Loading dialog shown while the interstitial is being opened
                        TaskRunner.dialog = new Dialog(pendingDialog.context);
                        TaskRunner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        TaskRunner.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TaskRunner.dialog.setCancelable(pendingDialog.cancelable);
                        TaskRunner.dialog.setContentView(R.layout.addialog);
                        TaskRunner.dialog.show();
                        new TaskRunner(pendingDialog);

                        // A local copy, so the runnable dismisses this call's dialog even if a
                        // later call replaces pendingDialog.
                        TaskRunner.Builder pendingLoader = pendingDialog;

                        handler = new Handler();
                        delayedRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Runs 1500 ms after posting. It closes the loading dialog, shows
                                // the ad and then installs the listener that completes the
                                // caller's action.
                                if (pendingLoader != null) {
                                    pendingLoader.dismiss();
                                }
                                IronSource.showInterstitial();
                                // This replaces the listener set in preloadInterstitial. Here the
                                // callback runs once the ad is closed or fails to show, after which
                                // the next ironSource interstitial is requested.
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdReady() {

                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                        if (activity != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                                                    InterstitialAd.load(activity, sp.getString(CipherClient.key_admob_int(), activity.getResources().getString(R.string.admob_interstitial)), new AdRequest.Builder().build(), interstitialLoadCallback);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdOpened() {

                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        IronSource.loadInterstitial();
                                        callback.onComplete();
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {

                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                        onInterstitialAdClosed();
                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {

                                    }
                                });
                                // The counter resets only when the delayed runnable fires, not
                                // when this method returns.
                                clickCount = 0;
                            }
                        };

                        // The method returns before the ad appears. The caller must wait for
                        // callback rather than act on the return value.
                        handler.postDelayed(delayedRunnable, 1500);

                        return true;
                    }
                }

                // Fall back to the AdMob interstitial when ironSource has none ready
                if (clickCount >= activity.getSharedPreferences(activity.getPackageName(),
                        Context.MODE_PRIVATE).getInt(CipherClient.ad_click_thres(), 1)) {

                    // A null ad means no AdMob load has finished since the last show. The caller
                    // then gets the immediate callback below.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The used ad is dropped and the next one requested, so a later
                                // threshold hit can show a fresh ad.
                                interstitialAd = null;

                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                                            InterstitialAd.load(activity, sp.getString(CipherClient.key_admob_int(), activity.getResources().getString(R.string.admob_interstitial)), new AdRequest.Builder().build(), interstitialLoadCallback);
                                        }
                                    });
                                }
                                callback.onComplete();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // If showing fails, the ad is dropped and, as after a dismissal, a
                                // new one is requested and the callback runs.
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once the ad is on screen, so a second call during the
                                // show cannot show it again.
                                interstitialAd = null;
                            }
                        });
                        // Reset only after an ad is shown. Failed attempts keep the count, so the
                        // next call meets the threshold again.
                        clickCount = 0;
                        return true;
                    }
                }
                // No ad was shown. The caller's action runs now, and clickCount keeps its value.
                callback.onComplete();
                return false;


            case AM:
                // The AdMob-only path uses the same counting and threshold rules as the fallback
                // above, with no loading dialog or delay.
                if (++clickCount >= activity.getSharedPreferences(activity.getPackageName(),
                        Context.MODE_PRIVATE).getInt(CipherClient.ad_click_thres(), 1)) {

                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;

                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                                            InterstitialAd.load(activity, sp.getString(CipherClient.key_admob_int(), activity.getResources().getString(R.string.admob_interstitial)), new AdRequest.Builder().build(), interstitialLoadCallback);
                                        }
                                    });
                                }
                                callback.onComplete();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                            }
                        });
                        clickCount = 0;
                        return true;
                    }
                }

                // No AdMob ad is loaded, or the threshold is not reached, so the action continues
                // right away.
                callback.onComplete();
                return false;


            default:
                // None of the current platform values reaches this case, because the switch only
                // ever gets the two values set above.
                return false;
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AudienceNetworkAds.initialize(this);

        // When initialization completes, each adapter's name, description and latency is logged
        // under the tag "MyApp". The log is for diagnostics only.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                Log.d("MyApp", "Initialized");
            }
        });

        new AppOpenManager(this);


        application = this;

        // An exception from emoji setup is only printed, so app startup goes on without it.
        try {
            EmojiManager.install(new d.i.a.z.b_2());
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**Creating Unique DeviceId*/
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        deviceId = prefs.getString("UNIQUE_ID", null);
        // The id is taken from ANDROID_ID only when none is stored. It is written back with a
        // synchronous commit, so later launches reuse the same value.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString("UNIQUE_ID", deviceId);
            editor.commit();
        }

        userName = Utils.getPreference(getApplicationContext(),"nm","");
        userGender=Utils.getPreference(getApplicationContext(),"gndr","1");
        userCountry=Utils.getPreference(getApplicationContext(),"ctr","");
    }

    /**
     * Returns false when the lowercased input contains any stored term, and true otherwise. It
     * also returns true when no term set is stored. For example, with terms {"abc"}, "xABCy" gives
     * false and "xyz" gives true. The input must not be null when a non-empty set is stored.
     */
    public static boolean passesKeywordFilter(String input) {
        Set<String> stringSet = instance.getSharedPreferences(instance.getPackageName(), Context.MODE_PRIVATE).getStringSet(CipherClient.array_responce(), null);
        if (stringSet != null) {
            List<String> list = new ArrayList<>(stringSet);
            boolean passes = true;
            for (int i = 0; i < list.size(); i++) {
                // Once a term matches, passes stays false for every later term, so the loop cannot
                // flip the result back to true.
                if (passes && !input.toLowerCase().contains(list.get(i).toLowerCase())) {
                    passes = true;
                } else {
                    passes = false;
                }
            }
            return passes;
        } else {
            return true;
        }
    }

    /**
     * Starts MQTTService and passes isOnline as the "online" extra. Any exception while starting
     * it is printed and ignored.
     */
    public void startMqttService(boolean isOnline) {
        try {
            // The service is started only when there is no client or it is not connected.
            // isConnected() is called only when a client exists.
            if (!(MQTTService.client != null && MQTTService.client.isConnected())) {
                Intent mqttIntent = new Intent(this, MQTTService.class);
                mqttIntent.putExtra("online", isOnline);
                startService(mqttIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no active network, and otherwise whether that network reports
     * itself as connected.
     */
    public boolean isNetworkConnected() {
        boolean internetcheck;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        internetcheck = networkInfo != null && networkInfo.isConnected();
        return internetcheck;
    }

    /**
     * Shows a bottom sheet built from R.layout.appdialog with the given title and message. Its
     * submit button only closes the sheet.
     */
    public void showAppDialog(final Activity activity, String title, String msg) {


        BottomSheetDialog dialog;
        dialog = new BottomSheetDialog(activity);

        // The view is inflated with a null parent because the sheet becomes its container through
        // setContentView below.
        View view = activity.getLayoutInflater().inflate(R.layout.appdialog, null);

        Button submit = view.findViewById(R.id.dialog_submit);
        TextView message = view.findViewById(R.id.dialog_message);
        TextView titleV = view.findViewById(R.id.dialog_title);

        titleV.setText(title);
        message.setText(msg);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
