/*
 * Finds the user a random chat partner. A tap on the start image first checks the network, the
 * MQTT connection, the rating prompt, an interstitial and the blocked flag, then sends an HTTP
 * match request. ConnectionReceiver waits for the peer's handshake broadcasts, stores the partner
 * and opens MessageChatScreen. sendNewMessage and sendAckMessage publish handshake payloads over
 * MQTT with the same keys the receiver parses. A stored platform index decides whether adContainer
 * holds an IronSource banner or an AdMob native ad. onResume refreshes the blocked flag on a
 * resume counter, and onPause puts the idle screen back.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.ixlefen.freevideochat.indiangirlsvideocall.utils.MQTTService;

import app.call.listeners.ChatUserErrorIgnoreListener;
import app.call.listeners.ChatUserErrorListener;
import app.call.listeners.ChatUserIgnoreListener;
import app.call.listeners.ChatUserResponseListener;
import app.call.listeners.ChatUuidRequest;
import app.call.listeners.OnlineChatUserRequest;
import com.admodule.core.ads.helpers.ActionCallback;
import com.admodule.core.ads.helpers.AdMediationType;
import app.chat.core.common.util.DatabaseHelper;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import d.f.b.c.f.a.Utils;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUseronChat extends AppCompatActivity{
    /**
     * The tap target that starts a search. The tap handler disables and hides it while a search
     * runs, and onPause shows and enables it again.
     */
    public ImageView splashImage = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Rebuilt before each request from a decoded base stored in preferences plus a path suffix.
     * The tap handler, onPause and onResume all write it.
     */
    public String requestUrl  = null;
    public TextView searchingText = null;
    /**
     * When true, onPause sends the OnlineChatUserRequest. ConnectionReceiver clears it once a peer
     * has connected.
     */
    public boolean pendingRequest = false;
    public LottieAnimationView lottieView  = null;
    public TextView childText  = null;
    public ImageView searchWaitImage  = null;
    /**
     * Chooses the ad source for adContainer: MEDIATION_NETWORK uses an IronSource banner and AM
     * uses an AdMob native ad.
     */
    public AdMediationType adType = AdMediationType.MEDIATION_NETWORK;
    public LinearLayout adContainer  = null;
    /**
     * The AdMob ad now on screen. loadNativeAd destroys the previous one before swapping in a new
     * one, and onDestroy destroys the last one.
     */
    public NativeAd nativeAd  = null;
    /**
     * Set only on the IronSource path, so onDestroy uses null to decide whether there is a banner
     * to destroy.
     */
    public IronSourceBannerLayout bannerLayout = null;
    /**
     * One receiver handles both handshake actions. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    public ConnectionReceiver connectionReceiver = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getusersonchat);

        // The ad unit id is read from preferences under a CipherClient key and falls back to the
        // string resource when none is stored.
        String nativeAdUnitId = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getString(CipherClient.key_admob_nat(),getResources().getString(R.string.admob_native));
        int selectedAdIndex = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getInt(CipherClient.plat_ban(),0);
        // Only index 1 selects AdMob. Any other value, including the default 0 when nothing is
        // stored, selects the mediation banner.
        if (selectedAdIndex == 1) {
            adType = AdMediationType.AM;
        } else {
            adType = AdMediationType.MEDIATION_NETWORK;
        }

        searchingText = findViewById(R.id.searching);
        splashImage = findViewById(R.id.splashimage);
        lottieView = findViewById(R.id.lottieview);
        childText = findViewById(R.id.child_2);
        searchWaitImage = findViewById(R.id.search_wait);

        prefs = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Resetting the flag here means the first tap after the screen opens tries an
        // interstitial.
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();
        adContainer = findViewById(R.id.fabbancontainer);

        // Caches the profile in MyApplication. Gender defaults to "1" and name and country default
        // to empty.
        MyApplication.userName = Utils.getPreference(getApplicationContext(),"nm","");
        MyApplication.userGender = Utils.getPreference(getApplicationContext(),"gndr","1");
        MyApplication.userCountry = Utils.getPreference(getApplicationContext(),"ctr","");

        if(adType == AdMediationType.MEDIATION_NETWORK) {
            // IronSource must be initialised before createBanner. The banner goes in at index 0 of
            // adContainer with full width.
            IronSource.init(this, getResources().getString(R.string.ironsource_appkey), IronSource.AD_UNIT.BANNER);

            bannerLayout = IronSource.createBanner(this,ISBannerSize.RECTANGLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adContainer.addView(bannerLayout,0,params);
            // The listener keeps this activity and the unit id, which ReloadAdRunnable reads to
            // load an AdMob native ad in place of the banner.
            bannerLayout.setBannerListener(new BannerAdListener(this,nativeAdUnitId));
            IronSource.loadBanner(bannerLayout);
        } else {
            loadNativeAd(nativeAdUnitId);
        }

        // Preloads an interstitial so it can be ready for the tap handler and onBackPressed.
        MyApplication.preloadInterstitial(GetUseronChat.this);

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while Utils.isNetworkAvailable returns false.
                if (!Utils.isNetworkAvailable(GetUseronChat.this)) {
                    return;
                }

                // Starts MQTT when there is no client or it is disconnected. A failure is only
                // logged and the tap carries on.
                if (MQTTService.client == null || !MQTTService.client.isConnected()) {
                    try {
                        MyApplication.instance.startMqttService(true);
                    } catch(Exception err) {
                        err.printStackTrace();
                    }
                }

                // The search runs when the rating prompt was already shown or the user is not yet
                // eligible. ConnectionReceiver sets eligibility after a partner connects, so the
                // first tap after a connection shows the rating sheet instead, and the sheet marks
                // itself shown.
                if (getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.alreadyshown(),false) || !getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.eligibilty(),false)) {
                    // An interstitial is tried on every other tap
                    if(!prefs.getBoolean("adshownpref",false)) {
                        boolean interstitial_shown = MyApplication.maybeShowInterstitial(new ActionCallback() {
                            @Override
                            public void onComplete() {

                            }
                        }, GetUseronChat.this);
                        // When the ad shows, the tap ends here and the flag makes the next tap
                        // skip the ad and clear the flag. Example: tap 1 shows an ad, tap 2 clears
                        // the flag and searches, tap 3 tries an ad again. When
                        // maybeShowInterstitial returns false, the flag stays false and this same
                        // tap goes on to search.
                        if(interstitial_shown) {
                            prefsEditor.putBoolean("adshownpref", true);
                            prefsEditor.commit();
                            return;
                        }
                    } else {
                        prefsEditor.putBoolean("adshownpref",false);
                        prefsEditor.commit();
                    }

                    // The blocked flag comes from the server check in onResume. When it is set, a
                    // violation dialog appears and no search is sent.
                    if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(CipherClient.blckedcheck(), false)) {
                        MyApplication.application.showAppDialog(GetUseronChat.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description));
                    } else {
                        // Switches to the searching state. Disabling the image stops repeated taps
                        // from queueing more match requests until onPause restores it.
                        splashImage.setEnabled(false);
                        searchingText.setVisibility(View.VISIBLE);
                        splashImage.setVisibility(View.INVISIBLE);
                        childText.setVisibility(View.INVISIBLE);
                        searchWaitImage.setVisibility(View.GONE);
                        lottieView.setVisibility(View.VISIBLE);
                        lottieView.playAnimation();
                        try {
                            // The URL is the decoded stored base, or CipherClient.ip() when
                            // nothing is stored, plus the cturlg suffix. A decode or queue failure
                            // is only logged, and the searching state stays on screen until
                            // onPause.
                            requestUrl = new String(StringDecoder.decode(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.cturlg());
                            // Each request gets a new Volley queue. The response and error
                            // listeners receive this activity to act on the result.
                            Volley.newRequestQueue(GetUseronChat.this).add(new ChatUuidRequest(GetUseronChat.this, Request.Method.GET, requestUrl, null, new ChatUserResponseListener(GetUseronChat.this), new ChatUserErrorListener(GetUseronChat.this)));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    final View dialogView = getLayoutInflater().inflate(R.layout.userresponcedialog,null);
                    final BottomSheetDialog ratingDialog = new BottomSheetDialog(GetUseronChat.this);
                    Button submit = dialogView.findViewById(R.id.buttonsubmit);
                    ImageView closedialog = dialogView.findViewById(R.id.closedialog);
                    final MaterialRatingBar ratingBar= dialogView.findViewById(R.id.simpleRatingBar);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The float rating is cut to an int, so 3.5 stars counts as 3.
                            int rating = (int) ratingBar.getRating();
                            // A zero rating only shows a toast and leaves the sheet open.
                            if (rating == 0){
                                Toast.makeText(getApplicationContext(),"Rating is empty!!",Toast.LENGTH_SHORT).show();
                            }else if(rating == 4 || rating == 5){
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
                                }catch (ActivityNotFoundException anfe){
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                                }
                                getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(),true).apply();
                                ratingDialog.dismiss();
                            }else {
                                // Ratings 1 to 3 only mark the prompt as shown and close the
                                // sheet.
                                getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(),true).apply();
                                ratingDialog.dismiss();
                            }
                        }
                    });
                    // Marks the prompt as shown however the sheet closes, including swipe or back,
                    // so it does not appear again.
                    ratingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(),true).apply();
                        }
                    });

                    closedialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(CipherClient.alreadyshown(),true).apply();
                            ratingDialog.dismiss();
                        }
                    });
                    ratingDialog.setContentView(dialogView);
                    ratingDialog.show();
                }
            }
        });

        // The receiver must be registered before a search starts, so the handshake broadcasts from
        // the MQTT side reach ConnectionReceiver.
        connectionReceiver= new ConnectionReceiver();
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering these
        // actions here; before it, a permission that only this app holds does the same.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(connectionReceiver, new IntentFilter("CONNECTION_ESTABLISH"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(connectionReceiver, new IntentFilter("CONNECTION_ACKNOWLEDGE"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is the package name plus a fixed suffix, matching the name a
            // sender would have to hold.
            registerReceiver(connectionReceiver, new IntentFilter("CONNECTION_ESTABLISH"), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            registerReceiver(connectionReceiver, new IntentFilter("CONNECTION_ACKNOWLEDGE"), getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // Also starts MQTT when the screen opens, so a connection may already exist by the first
        // tap.
        if (Utils.isNetworkAvailable(GetUseronChat.this) && (MQTTService.client == null || !MQTTService.client.isConnected())) {
            try {
                MyApplication.instance.startMqttService(true);
            } catch(Exception err) {
                err.printStackTrace();
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // While a request is pending, leaving the screen sends a request to the cturld suffix. Its
        // result goes to the Ignore listeners.
        if (pendingRequest) {
            try {
                requestUrl = new String(StringDecoder.decode(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.cturld());
                Volley.newRequestQueue(GetUseronChat.this).add(new OnlineChatUserRequest(GetUseronChat.this, Request.Method.GET, requestUrl, null, new ChatUserIgnoreListener(GetUseronChat.this), new ChatUserErrorIgnoreListener(GetUseronChat.this)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reverses the searching state set by the tap, so the user can start a new search on
        // return.
        searchingText.setVisibility(View.GONE);
        splashImage.setEnabled(true);
        splashImage.setVisibility(View.VISIBLE);
        childText.setVisibility(View.VISIBLE);
        searchWaitImage.setVisibility(View.VISIBLE);
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);

        // Cancels the shared delayed runnable and dismisses the shared pending dialog so that
        // neither acts after the screen is left.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if(MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // The counter rises by one on each resume and triggers the check once it reaches 5.
        // Example: resumes 1 to 5 store 1 to 5, resume 6 sends the check and stores 0, and resume
        // 12 sends the next one.
        int checkvalue = getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getInt(CipherClient.checknum(),0);

        // The blocked status is fetched again once the resume counter reaches five
        if(checkvalue >= 5) {
            try {
                requestUrl = StringDecoder.decode(getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception err) {
                err.printStackTrace();
            }
            Volley.newRequestQueue(GetUseronChat.this).add(new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try{
                        // The response's error boolean becomes the blocked flag. A missing key
                        // throws, the exception is only logged, and the old flag stays.
                        boolean error = response.getBoolean("error");
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(),error).apply();
                    }catch (JSONException er){
                        er.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }){
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The device id is supplied under the key uuid.
                    params.put("uuid",MyApplication.deviceId);
                    return params;
                }
            });
            // The counter resets as soon as the check is queued, whatever the check's outcome.
            getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putInt(CipherClient.checknum(),0).apply();
        }else {
            getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putInt(CipherClient.checknum(),checkvalue+1).apply();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only from onComplete, so back closes the screen after the
        // interstitial flow completes rather than at once.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                GetUseronChat.this.finish();
            }
        }, GetUseronChat.this);
    }

    @Override
    public void onDestroy() {
        // Ads are released before super.onDestroy so the SDK objects do not outlive the activity.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if(bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }

        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no broadcast reaches a
        // destroyed activity.
        unregisterReceiver(connectionReceiver);
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if(MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    /**
     * Re-reads the profile from preferences, so edits made after onCreate are sent. It publishes a
     * "new" message to topic toid with QoS 1, not retained. It returns the JSON text, or "" when
     * building the JSON failed. If only the publish throws, the text is already set and is still
     * returned.
     */
    public String sendNewMessage(String toid) {
        String data = "";
        MyApplication.userName = Utils.getPreference(getApplicationContext(),"nm","");
        MyApplication.userGender = Utils.getPreference(getApplicationContext(),"gndr","1");
        MyApplication.userCountry = Utils.getPreference(getApplicationContext(),"ctr","");

        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("c","new");
            msgObj.put("uuid",MyApplication.deviceId);
            msgObj.put("nm",MyApplication.userName);
            msgObj.put("ctr",MyApplication.userCountry);
            msgObj.put("gndr",MyApplication.userGender);
            data = msgObj.toString();
            MQTTService.publish(toid,data,1,false);
        } catch(JSONException ex) {
            ex.printStackTrace();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Same payload and delivery as sendNewMessage, but with c set to "ack". The
     * CONNECTION_ESTABLISH branch calls it with the peer's uuid after storing that peer.
     */
    public String sendAckMessage(String toUuid) {
        String data = "";
        MyApplication.userName = Utils.getPreference(getApplicationContext(),"nm","");
        MyApplication.userGender = Utils.getPreference(getApplicationContext(),"gndr","1");
        MyApplication.userCountry = Utils.getPreference(getApplicationContext(),"ctr","");

        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("c","ack");
            msgObj.put("uuid",MyApplication.deviceId);
            msgObj.put("nm",MyApplication.userName);
            msgObj.put("ctr",MyApplication.userCountry);
            msgObj.put("gndr",MyApplication.userGender);
            data = msgObj.toString();
            MQTTService.publish(toUuid,data,1,false);
        } catch(JSONException ex) {
            ex.printStackTrace();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Each loaded ad replaces the previous one: the old ad is destroyed, the layout is inflated
     * and filled, and the container is cleared before the new view is added. Video starts muted. A
     * load failure is only logged and leaves the container unchanged.
     */
    public final void loadNativeAd(String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.admob_native_layout, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);

                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.addView(adView);
                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("Native_Ad","Failed to load native ad: "
                        + loadAdError.toString());
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The headline is always set. Optional assets that are null are hidden: the icon with GONE and
     * the others with INVISIBLE, which keeps their space. setNativeAd comes last, after every
     * asset view is registered.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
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

    /**
     * Both actions store the peer, create its message table, set eligibility and open
     * MessageChatScreen. Only CONNECTION_ESTABLISH also sends an ack back. A broadcast without a
     * data extra is ignored. A payload missing uuid, nm, ctr or gndr throws inside the try, so
     * nothing is stored and no screen opens.
     */
    public class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context ctx, final Intent broadcast) {
            if(broadcast.getAction().equals("CONNECTION_ESTABLISH")) {
                Bundle bundle = broadcast.getExtras();
                if(bundle != null && bundle.containsKey("data")) {
                    String smsg = bundle.getString("data");
                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(smsg);
                        String fuuid = jobj.getString("uuid");
                        String fname = jobj.getString("nm");
                        String fcountry = jobj.getString("ctr");
                        String gender = jobj.getString("gndr");
                        String mvalue = "";
                        // The time is milliseconds since the epoch, stored as text.
                        String time = "" + System.currentTimeMillis();
                        // A name that fails the keyword filter is stored and shown as "User".
                        if(!MyApplication.passesKeywordFilter(fname)) {
                            fname = "User";
                        }

                        DatabaseHelper db = new DatabaseHelper(ctx);
                        SQLiteDatabase dbHandler = db.getWritableDatabase();

                        ContentValues friendsValues = new ContentValues();
                        friendsValues.put("fuuid",fuuid);
                        friendsValues.put("fname",fname);
                        friendsValues.put("fgender",gender);
                        friendsValues.put("fcountry",fcountry);
                        friendsValues.put("time",time);
                        friendsValues.put("message",mvalue);

                        // Deleting before inserting keeps one row per fuuid, refreshed with the
                        // new time and an empty message.
                        dbHandler.delete("users","fuuid = ?",new String[]{
                                fuuid
                        });
                        dbHandler.insert("users",null,friendsValues);
                        dbHandler.close();
                        db.close();

                        sendAckMessage(fuuid);

                        // Quoted so that a peer's uuid cannot alter the statement
                        String tableName = "\"" + ("user" + fuuid).replace("\"", "\"\"") + "\"";
                        DatabaseHelper chatDb = new DatabaseHelper(getApplicationContext());
                        SQLiteDatabase chatDbHandler = chatDb.getWritableDatabase();
                        chatDbHandler.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                                + " (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
                        chatDbHandler.close();
                        chatDb.close();

                        // Setting eligibility makes the next tap on the start image show the
                        // rating sheet, unless the sheet was already shown.
                        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(CipherClient.eligibilty(),true).apply();
                        pendingRequest = false;
                        Intent intent = new Intent(GetUseronChat.this, MessageChatScreen.class);
                        intent.putExtra("uuid",fuuid);
                        intent.putExtra("nm",fname);
                        intent.putExtra("ctr",fcountry);
                        intent.putExtra("gndr",gender);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if(broadcast.getAction().equals("CONNECTION_ACKNOWLEDGE")) {
                // Same steps as the branch above, without sending an ack.
                Bundle bundle = broadcast.getExtras();
                if(bundle != null && bundle.containsKey("data")) {
                    String smsg = bundle.getString("data");
                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(smsg);
                        String fuuid = jobj.getString("uuid");
                        String fname = jobj.getString("nm");
                        String fcountry = jobj.getString("ctr");
                        String gender = jobj.getString("gndr");
                        String mvalue = "";
                        String time = "" + System.currentTimeMillis();
                        if(!MyApplication.passesKeywordFilter(fname)) {
                            fname = "User";
                        }

                        DatabaseHelper db = new DatabaseHelper(ctx);
                        SQLiteDatabase dbHandler = db.getWritableDatabase();

                        ContentValues friendsValues = new ContentValues();
                        friendsValues.put("fuuid",fuuid);
                        friendsValues.put("fname",fname);
                        friendsValues.put("fgender",gender);
                        friendsValues.put("fcountry",fcountry);
                        friendsValues.put("time",time);
                        friendsValues.put("message",mvalue);

                        dbHandler.delete("users","fuuid = ?",new String[]{
                                fuuid
                        });
                        dbHandler.insert("users",null,friendsValues);
                        dbHandler.close();
                        db.close();

                        // Quoted so that a peer's uuid cannot alter the statement
                        String tableName = "\"" + ("user" + fuuid).replace("\"", "\"\"") + "\"";
                        DatabaseHelper chatDb = new DatabaseHelper(getApplicationContext());
                        SQLiteDatabase chatDbHandler = chatDb.getWritableDatabase();
                        chatDbHandler.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                                + " (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
                        chatDbHandler.close();
                        chatDb.close();

                        // This eligibility write also arms the rating sheet for the next tap.
                        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(CipherClient.eligibilty(),true).apply();
                        pendingRequest = false;
                        Intent intent = new Intent(GetUseronChat.this, MessageChatScreen.class);
                        intent.putExtra("uuid",fuuid);
                        intent.putExtra("nm",fname);
                        intent.putExtra("ctr",fcountry);
                        intent.putExtra("gndr",gender);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
