/*
 * Runs the screen where the user taps to be matched for a call, with an ad shown under the button.
 * onCreate picks an IronSource banner or an AdMob native ad from a stored platform value and wires
 * the tap handler. A tap may show a rating sheet, an interstitial or a blocked dialog. Otherwise
 * it either polls a new AdManager connection before calling requestConnection, or calls
 * requestConnection at once. onResume restores the idle views and now and then sends a check whose
 * reply sets the blckedcheck flag that the tap reads. onPause and onDestroy cancel the polling and
 * dialogs a tap can leave pending.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.call.listeners.CallUserErrorIgnoreListener;
import app.call.listeners.CallUserErrorListener;
import app.call.listeners.CallUserRequest;
import app.call.listeners.NoOpCallResponseListener;
import app.call.listeners.OnlineUserForCallListener;
import app.call.listeners.OnlineUserRequest;
import com.admodule.core.ads.helpers.ActionCallback;
import app.call.utils.AdManager;
import com.admodule.core.ads.helpers.AdMediationType;
import app.call.utils.ConnectionDialog;
import app.call.utils.ConnectionListener;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserforCall extends AppCompatActivity implements ConnectionListener {
public TextView searchingText, waitingText;

/**
 * Holds the URL built most recently: ncurld in onPause, iub2 in onResume or ncurlg in
 * requestConnection. Each of these overwrites it before sending its request.
 */
public String requestUrl;

    public ImageView splashImage, searchWaitImage;

    /**
     * Both use the package-named private preferences file that the other getSharedPreferences
     * calls in this class also read, so adshownpref written through prefsEditor is seen by
     * prefs.getBoolean.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs = null;
    /**
     * Set while a connect poll is running, so a second tap cannot start another one; both poll
     * outcomes and onPause clear it.
     */
    public boolean connecting = false;
    /**
     * Replaced in onCreate by the self_username intent extra. getStringExtra returns null when
     * that extra is absent, so connect then receives null rather than this default.
     */
    public String selfUsername = " ";
    /**
     * When true, onPause sends the ncurld request; launchIxleFen clears it.
     */
    public boolean callPending = false;
    public LottieAnimationView lottieView;
    /**
     * The native ad currently on screen. loadNativeAd destroys the previous one before replacing
     * it, and onDestroy destroys the last one.
     */
    public NativeAd nativeAd;
    /**
     * Set once in onCreate: AM selects the AdMob native ad and MEDIATION_NETWORK selects the
     * IronSource banner.
     */
    public AdMediationType adNetwork;
    public LinearLayout adContainer;
    /**
     * Created only on the IronSource path and null otherwise, which onDestroy checks before
     * destroying it.
     */
    public IronSourceBannerLayout bannerLayout;
    /**
     * Reset to 1 when a poll starts and when it gives up, so every tap that polls starts a fresh
     * count against maxRetries.
     */
    public int retryCount=1;
    public int maxRetries = 6; // Set the maximum number of retries
    /**
     * Recreated on each connect attempt. onPause and onDestroy remove the current retryRunnable
     * from it, which stops a poll in progress.
     */
    public Handler retryHandler;
    public Runnable retryRunnable;
    /**
     * Its cancelable flag is read when the connecting dialog is built, and its dismiss is called
     * in both poll outcomes and on pause or destroy.
     */
    public ConnectionDialog.Builder connectionDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Compared with adNetwork below to choose between the IronSource banner and the AdMob
        // native ad.
        AdMediationType defaultPlatform = AdMediationType.MEDIATION_NETWORK;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.getusersoncall);


        // The AdMob native unit id is the stored key_admob_nat value, or the admob_native string
        // resource when none is stored. It feeds loadNativeAd directly, or through
        // BannerAdListener when a banner fails.
        String admobNatKey = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_nat(), getResources().getString(R.string.admob_native));

// Retrieve the platform value from SharedPreferences
        int platform = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.plat_ban(), 0);

        // Only a stored value of 1 selects AdMob. A 0 (the default when nothing is stored), a 2 or
        // any other value selects the IronSource banner.
        if (platform != 0 && platform == 1) {
            adNetwork = AdMediationType.AM;
        } else {
            adNetwork = AdMediationType.MEDIATION_NETWORK;
        }

        // These views switch between the idle state set in onResume and the searching state set
        // once a connection is ready.
        searchingText = findViewById(R.id.searching);
        splashImage = findViewById(R.id.splashimage);
        lottieView = findViewById(R.id.lottieview);
        waitingText = findViewById(R.id.child_2);
        searchWaitImage = findViewById(R.id.search_wait);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // adshownpref starts false on each create, so the first tap after the screen opens may
        // show an interstitial.
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();
        // Registers this activity as the AdManager connection listener; each tap that connects
        // registers it again after calling connect.
        AdManager.getInstance().connectionListener = this;

        connectionDialog = new ConnectionDialog.Builder(GetUserforCall.this);
        connectionDialog.cancelable = false;

        MyApplication.preloadInterstitial(GetUserforCall.this);
        adContainer = findViewById(R.id.fabbancontainer);
        if (adNetwork == defaultPlatform) {

            // IronSource is initialised for banners only. A RECTANGLE banner is put at index 0 of
            // the container at full width, and its listener is attached before loadBanner so that
            // a failed load reaches BannerAdListener, which swaps in the AdMob native ad.
            IronSource.init(this, getResources().getString(R.string.ironsource_appkey), IronSource.AD_UNIT.BANNER);

            bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            adContainer.addView(bannerLayout, 0, layoutParams);
            bannerLayout.setBannerListener(new BannerAdListener(GetUserforCall.this, admobNatKey));
            IronSource.loadBanner(bannerLayout);
        } else {

            // AdMob path: the native ad fills adContainer once it loads.
            loadNativeAd(admobNatKey);
        }
        try {
            selfUsername = getIntent().getStringExtra("self_username");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A tap ends in one of these: the rating sheet, an interstitial, the blocked dialog, a
        // connect poll, or an immediate search request.
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rating dialog takes the place of this tap's connect. It appears only while
                // alreadyshown is false and eligibilty is true, and launchIxleFen sets eligibilty
                // once a call has been started. Every exit except a zero rating sets alreadyshown,
                // and the dismiss listener covers any other dismissal, so after one dismissal it
                // never returns.
                if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.alreadyshown(), false)) {
                    if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.eligibilty(), false)) {
                        // The sheet is built fresh on every qualifying tap, and its handlers write
                        // alreadyshown through a new editor each time.
                        View dialogView = getLayoutInflater().inflate(R.layout.userresponcedialog, null);
                        final BottomSheetDialog ratingDialog = new BottomSheetDialog(GetUserforCall.this);
                        Button buttonsubmit = dialogView.findViewById(R.id.buttonsubmit);
                        ImageView closedialog = dialogView.findViewById(R.id.closedialog);
                        final MaterialRatingBar ratingBar = dialogView.findViewById(R.id.simpleRatingBar);


                        buttonsubmit.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // getRating returns a float and the cast truncates it, so 4.5
                                // counts as 4 and 0.5 counts as 0, which keeps the sheet open and
                                // shows the toast.
                                int rating = (int) ratingBar.getRating();
                                if (rating == 0) {
                                    Toast.makeText(getApplicationContext(), "Rating is empty!!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // A rating of 4 or 5 opens the store page, trying the market
                                    // URI first and the https page when no activity handles it.
                                    // Ratings 1 to 3 only record alreadyshown and close the sheet.
                                    if (rating == 4 || rating == 5) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                        } catch (ActivityNotFoundException e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                        }
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(), true).apply();
                                        ratingDialog.dismiss();
                                    } else {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(), true).apply();
                                        ratingDialog.dismiss();
                                    }
                                }
                            }
                        });
                        ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(), true).apply();
                            }
                        });
                        closedialog.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(), true).apply();
                                ratingDialog.dismiss();

                            }
                        });
                        ratingDialog.setContentView(dialogView);
                        ratingDialog.show();
                    }

                    else {
                        // adshownpref makes taps alternate. When the previous tap showed an
                        // interstitial, this tap clears the flag and goes on without another ad.
                        // For example, tap 1 shows an ad and returns, tap 2 connects, and tap 3
                        // may show an ad again.
                        if (prefs.getBoolean("adshownpref", false)) {

                            prefsEditor.putBoolean("adshownpref", false);
                            prefsEditor.commit();
                        } else {
                            // When no interstitial is shown, the flag stays false and this same
                            // tap goes on to the blocked check. The callback is empty, so closing
                            // an ad starts no connect; the user's next tap does.
                            boolean interstitialShown = MyApplication.maybeShowInterstitial(new ActionCallback() {
                                @Override
                                public void onComplete() {

                                }
                            }, GetUserforCall.this);
                            if (interstitialShown) {

                                prefsEditor.putBoolean("adshownpref", true);
                                prefsEditor.commit();
                                return;
                            }
                        }
                        // blckedcheck is written from the iub2 reply in onResume. While it is
                        // true, every tap shows the violation dialog and no connection is
                        // attempted.
                        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.blckedcheck(), false)) {
                            MyApplication.application.showAppDialog(GetUserforCall.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description));
                        } else {
                            // With no AdManager.connection, or one not yet connected, a connect
                            // attempt is started and polled. Otherwise the search request is sent
                            // straight away.
                            if (AdManager.connection == null || !AdManager.connection.connected) {
                                if (!connecting) {
                                    connecting = true;
                                    // Disabled so no further tap reaches this handler during the
                                    // poll. Failure and onPause enable it again; success keeps it
                                    // disabled while searching.
                                    splashImage.setEnabled(false);
                                    // Show the connecting dialog
                                    // cancelable was set false in onCreate, so this dialog is
                                    // built non-cancelable.
                                    ConnectionDialog.dialog = new Dialog(connectionDialog.context);
                                    ConnectionDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    ConnectionDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    ConnectionDialog.dialog.setCancelable(connectionDialog.cancelable);
                                    ConnectionDialog.dialog.setContentView(R.layout.connectionrecoverdialog);
                                    ConnectionDialog.dialog.show();
                                    new ConnectionDialog(connectionDialog, null);
                                    // The poll checks the connected flag on this returned object,
                                    // not on the static AdManager.connection tested above.
                                    final d.e.a.d.a.l pendingConnection = AdManager.getInstance().connect(selfUsername, GetUserforCall.this);

                                    // Assigned after connect, so the listener is this activity
                                    // whatever connect set it to.
                                    AdManager.getInstance().connectionListener = GetUserforCall.this;

                                    // Handler() binds to the looper of the calling thread, here
                                    // the main thread that runs onClick, so each check runs on the
                                    // UI thread and can change views.
                                    retryHandler = new Handler();
                                    retryRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Polling of the connect result. The first check runs
                                            // 1000 ms after the tap and later ones every 500 ms.
                                            // With retryCount starting at 1 and maxRetries at 6,
                                            // checks run at about 1.0, 1.5, 2.0, 2.5, 3.0 and 3.5
                                            // s, and the sixth failed check gives up.
                                            // pendingConnection is captured once, so a null result
                                            // always ends in the failure dialog.
                                            if (pendingConnection == null || !pendingConnection.connected) {
                                                if (retryCount < maxRetries) {
                                                    // If the operation is still ongoing, increase the retry count
                                                    retryCount++;
                                                    // Schedule the next retry after a delay
                                                    retryHandler.postDelayed(retryRunnable, 500); // Adjust the delay as needed
                                                } else {
                                                    // Reset on giving up as well as at the start, so the
                                                    // next tap counts from 1 again.
                                                    retryCount=1;
                                                    // If maximum retries reached, stop further attempts
                                                    if (retryHandler != null && retryRunnable != null) {
                                                        retryHandler.removeCallbacks(retryRunnable);
                                                    }
                                                    // Dismiss the dialog and inform the user of failure
                                                    if (connectionDialog != null) {
                                                        connectionDialog.dismiss();
                                                    }
                                                    connecting = false;
                                                    splashImage.setEnabled(true);
                                                    MyApplication.application.showAppDialog(GetUserforCall.this, "Something went wrong!", "Please try again to get connected");
                                                }
                                            } else {
                                                // If the operation is successful, dismiss the dialog and proceed with your logic
                                                if (connectionDialog != null) {
                                                    connectionDialog.dismiss();
                                                }
                                                connecting = false;
                                                // Stays disabled on success, because the searching
                                                // views replace the button until onResume restores
                                                // them.
                                                splashImage.setEnabled(false);
                                                searchingText.setVisibility(View.VISIBLE);
                                                splashImage.setVisibility(View.INVISIBLE);
                                                waitingText.setVisibility(View.INVISIBLE);
                                                searchWaitImage.setVisibility(View.GONE);
                                                lottieView.setVisibility(View.VISIBLE);
                                                lottieView.playAnimation();
                                                // The search request is sent only once the returned
                                                // connection reports connected.
                                                requestConnection();
                                            }
                                        }
                                    };

                                    // Start the initial retry
                                    retryCount = 1;
                                    // The first check is posted rather than run inline, so
                                    // connected is first read 1000 ms after the tap.
                                    retryHandler.postDelayed(retryRunnable, 1000);


                                }
                            } else {
                                // Same change to the searching views as the poll's success branch,
                                // made without waiting.
                                splashImage.setEnabled(false);
                                searchingText.setVisibility(View.VISIBLE);
                                splashImage.setVisibility(View.INVISIBLE);
                                waitingText.setVisibility(View.INVISIBLE);
                                searchWaitImage.setVisibility(View.GONE);
                                lottieView.setVisibility(View.VISIBLE);
                                lottieView.playAnimation();
                                requestConnection();
                            }
                        }

                    }
                }
                else {
                    // Once the rating sheet has been shown, taps run the same interstitial,
                    // blocked and connect steps as when the sheet is not due.
                    if (prefs.getBoolean("adshownpref", false)) {

                        prefsEditor.putBoolean("adshownpref", false);
                        prefsEditor.commit();
                    } else {
                        boolean interstitialShown = MyApplication.maybeShowInterstitial(new ActionCallback() {
                            @Override
                            public void onComplete() {

                            }
                        }, GetUserforCall.this);
                        if (interstitialShown) {

                            prefsEditor.putBoolean("adshownpref", true);
                            prefsEditor.commit();
                            return;
                        }
                    }
                    if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.blckedcheck(), false)) {
                        MyApplication.application.showAppDialog(GetUserforCall.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description));
                    } else {
                        // Same connection check as the first branch, and it shares the retryCount,
                        // retryHandler and retryRunnable fields with it.
                        if (AdManager.connection == null || !AdManager.connection.connected) {
                            if (!connecting) {
                                connecting = true;
                                splashImage.setEnabled(false);
                                // Show the connecting dialog
                                ConnectionDialog.dialog = new Dialog(connectionDialog.context);
                                ConnectionDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                ConnectionDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                ConnectionDialog.dialog.setCancelable(connectionDialog.cancelable);
                                ConnectionDialog.dialog.setContentView(R.layout.connectionrecoverdialog);
                                ConnectionDialog.dialog.show();
                                new ConnectionDialog(connectionDialog, null);
                                final d.e.a.d.a.l pendingConnection = AdManager.getInstance().connect(selfUsername, GetUserforCall.this);
                                AdManager.getInstance().connectionListener = GetUserforCall.this;

                                retryHandler = new Handler();
                                retryRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Follows the first branch's polling rules, applied to
                                        // this branch's own captured pendingConnection.
                                        if (pendingConnection == null || !pendingConnection.connected) {
                                            if (retryCount < maxRetries) {
                                                // If the operation is still ongoing, increase the retry count
                                                retryCount++;
                                                // Schedule the next retry after a delay
                                                retryHandler.postDelayed(retryRunnable, 500); // Adjust the delay as needed
                                            } else {
                                                retryCount=1;
                                                // If maximum retries reached, stop further attempts
                                                if (retryHandler != null && retryRunnable != null) {
                                                    retryHandler.removeCallbacks(retryRunnable);
                                                }
                                                // Dismiss the dialog and inform the user of failure
                                                if (connectionDialog != null) {
                                                    connectionDialog.dismiss();
                                                }
                                                connecting = false;
                                                splashImage.setEnabled(true);
                                                MyApplication.application.showAppDialog(GetUserforCall.this, "Something went wrong!", "Please try again to get connected");
                                            }
                                        } else {
                                            // If the operation is successful, dismiss the dialog and proceed with your logic
                                            if (connectionDialog != null) {
                                                connectionDialog.dismiss();
                                            }
                                            connecting = false;
                                            splashImage.setEnabled(false);
                                            searchingText.setVisibility(View.VISIBLE);
                                            splashImage.setVisibility(View.INVISIBLE);
                                            waitingText.setVisibility(View.INVISIBLE);
                                            searchWaitImage.setVisibility(View.GONE);
                                            lottieView.setVisibility(View.VISIBLE);
                                            lottieView.playAnimation();
                                            requestConnection();
                                        }
                                    }
                                };

                                // Start the initial retry
                                retryCount = 1;
                                retryHandler.postDelayed(retryRunnable, 1000);


                            }
                        } else {
                            splashImage.setEnabled(false);
                            searchingText.setVisibility(View.VISIBLE);
                            splashImage.setVisibility(View.INVISIBLE);
                            waitingText.setVisibility(View.INVISIBLE);
                            searchWaitImage.setVisibility(View.GONE);
                            lottieView.setVisibility(View.VISIBLE);
                            lottieView.playAnimation();
                            requestConnection();
                        }
                    }
                }





            }

        });

    }


    @Override
    public void onPause() {
        // Resets the tap guard and enables the button first, so a poll cancelled below still
        // leaves the screen tappable on return.
        connecting = false;
        splashImage.setEnabled(true);
        super.onPause();
        IronSource.onPause(this);
        // Cancels the application-wide delayed runnable and pending dialog that MyApplication may
        // hold, so neither acts on this screen after it pauses.
        if (MyApplication.handler!=null) {
            if (MyApplication.delayedRunnable != null) {
                MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
            }
        }

        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
        // Removing retryRunnable stops a running poll, so neither its failure dialog nor
        // requestConnection runs while the screen is paused.
        if (retryHandler != null && retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (connectionDialog != null) {
            connectionDialog.dismiss();
        }
        // launchIxleFen clears callPending before it starts the call screen, so pausing for a
        // launched call sends nothing. Otherwise a request goes to the ncurld path, and its
        // response and errors are ignored.
        if (callPending) {
            try {
                // The base URL is the stored ixlefen value, or CipherClient.ip() when none is
                // stored, passed through StringDecoder. The endpoint path is appended after
                // decoding.
                requestUrl = new String(StringDecoder.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip()))) + CipherClient.ncurld();
                OnlineUserRequest request = new OnlineUserRequest(this, Request.Method.GET, requestUrl, null, new NoOpCallResponseListener(this), new CallUserErrorIgnoreListener(this));
                Volley.newRequestQueue(this).add(request);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IronSource.onResume(this);

        // Puts back the idle views a tap switched away from: the search text hidden, the button
        // enabled and shown, and the animation stopped and removed.
        searchingText.setVisibility(View.GONE);
        splashImage.setEnabled(true);
        splashImage.setVisibility(View.VISIBLE);
        waitingText.setVisibility(View.VISIBLE);
        searchWaitImage.setVisibility(View.VISIBLE);
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);

        // checknum counts resumes, and the request is sent when the stored count is already 5.
        // Starting from 0, resumes one to five store 1 to 5, and the sixth sends the request and
        // stores 0, so a request goes out on every sixth resume.
        int counter = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.checknum(), 0);
        if (counter >= 5) {
            try {
                // The same decoded base as elsewhere, with the iub2 path appended.
                requestUrl = StringDecoder.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception e) {
                e.printStackTrace();

            }

            Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    boolean blocked;
                    try {
                        // A true error field marks the user blocked. A missing field throws
                        // JSONException, which is printed and leaves the stored flag unchanged.
                        blocked = response.getBoolean("error");
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Failures are ignored, so blckedcheck keeps its earlier value.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            };
            // GET with a null body; the overridden getParams() supplies uuid as
            // MyApplication.deviceId.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, requestUrl, null, responseListener, errorListener) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", MyApplication.deviceId);
                    return params;
                }
            };
            Volley.newRequestQueue(GetUserforCall.this).add(request);
            // The counter is reset as soon as the request is queued, whatever the request's
            // outcome.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), 0).apply();
        } else {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), counter +
                    1).apply();
        }
    }

    public void requestConnection() {

        // Without a network the dialog is shown and nothing is sent. The searching views set by
        // the caller stay until onResume restores them.
        if ((MyApplication.application.isNetworkConnected())) {
            try {
                // The same base URL as in onPause, with the ncurlg path appended. The reply goes
                // to OnlineUserForCallListener and failures go to CallUserErrorListener.
                requestUrl = new String(StringDecoder.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip()))) + CipherClient.ncurlg();
                CallUserRequest request = new CallUserRequest(this, Request.Method.GET, requestUrl, null, new OnlineUserForCallListener(this), new CallUserErrorListener(this));

                // A new request queue is created for each request, here and in onPause and
                // onResume.
                Volley.newRequestQueue(this).add(request);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            MyApplication.application.showAppDialog(GetUserforCall.this, "Internet Requires!", "Internet requires to get connected..");
        }
    }

    public final void launchIxleFen(JSONObject response, boolean isAnaVideoCall) {
        // Marks the user eligible, so a later tap can show the rating sheet while alreadyshown is
        // still false.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.eligibilty(), true).apply();
        callPending = false;
        Intent intent = new Intent(this, IxleFenActivity.class);
        // The whole reply is passed as a JSON string under the rtcjsn key, with the call type
        // under ivcall.
        intent.putExtra(CipherClient.rtcjsn(), response.toString());
        intent.putExtra(CipherClient.ivcall(), isAnaVideoCall);

        startActivity(intent);
    }

    /**
     * super.onBackPressed is not called, so back closes the screen only when the callback's
     * onComplete runs.
     */
    @Override
    public void onBackPressed() {
        // The activity is finished from the interstitial callback
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {

                finish();
            }
        }, this);

    }
    @Override
    public void onDestroy() {
        // The native ad and the IronSource banner are released before super.onDestroy. The
        // remaining steps repeat the cancellations made in onPause.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.onDestroy();
        if (MyApplication.handler!=null) {
            if (MyApplication.delayedRunnable != null) {
                MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
            }

        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
        if (retryHandler != null && retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (connectionDialog != null) {
            connectionDialog.dismiss();
        }
    }

    /**
     * Builds an AdMob loader for adId with a loaded-ad handler, muted-video options and a failure
     * logger, then sends one request.
     */
    public final void loadNativeAd(String adId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adId);

        // Each loaded ad replaces the previous one: the old ad is destroyed, a new ad view is
        // inflated and filled, and the container is cleared so it holds only this view.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                if (GetUserforCall.this.nativeAd != null) {
                    GetUserforCall.this.nativeAd.destroy();
                }
                GetUserforCall.this.nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_layout, null);

                populateNativeAdView(nativeAd, adView);

                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);


            }
        });

// Set ad options to mute videos
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Video creatives start muted.
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(nativeAdOptions);

        // A failure is only logged, and the container keeps what it held; after ReloadBannerTask
        // that is nothing.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle the failure by logging.
                Log.d("Native_Ad", "Failed to load native ad: " + adError.toString());

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Registers each asset view with the NativeAdView and fills it from the ad, then binds the ad
     * with setNativeAd last, once every view is set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            // A missing body, call-to-action, star rating or advertiser is made INVISIBLE and
            // keeps its space, while a missing icon is set GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }



        adView.setNativeAd(nativeAd);
    }


}
