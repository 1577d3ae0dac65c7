/*
 * Shows a full-screen portrait splash screen, starts IronSource for interstitial ads and fetches
 * remote configuration with Volley, writing it into the app's private SharedPreferences file named
 * after the package. onCreate queues a config request whose JSON array entries each carry an
 * encoded "value"; every non-empty value is decoded into an object from which chat and rtc entries
 * are drawn at random and update flags, AdMob unit ids, platform choices and a click threshold are
 * stored. If that request fails, its error listener decodes a second address and repeats the same
 * parsing. onCreate also stores an anchored adaptive banner height and queues a separate request
 * that saves a string set, while onPause and onResume forward the lifecycle to IronSource.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdSize;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    /**
     * Static reference to the latest created splash instance, assigned in onCreate before the
     * IronSource calls that take it as their Activity.
     */
    public static Activity currentActivity;
    /**
     * Config address: set from the decoded value in onCreate and overwritten by the error listener
     * with the fallback address; stays null if the first decode throws.
     */
    public String adUrl;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window feature and flags are set before setContentView, because requestWindowFeature
        // must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //enable full screen
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        // Assigned here so the IronSource calls below can pass it.
        currentActivity = this;

        progressBar = findViewById(R.id.processload);
// Initialize ironsource
        String advertisingIdentifier = IronSource.getAdvertiserId(SplashScreen.this);
        // Metadata and client-side callbacks are set before IronSource.init, and the user id is
        // set from the advertiser id, so all of them apply when the SDK starts.
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(advertisingIdentifier);
        // Initializes only the interstitial ad unit, with the app key read from string resources.
        IronSource.init(this, getResources().getString(R.string.ironsource_appkey), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.getAdvertiserId(currentActivity);
        IronSource.shouldTrackNetworkState(currentActivity, true);

        // On a decode failure only the stack trace is printed and adUrl keeps its previous value,
        // so the request below may be built with a null address.
        try {
            adUrl = StringDecoder.decode(CipherClient.adtype());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // GET request with no body; Volley delivers the parsed array or the error to the listeners
        // below on the main thread, after onCreate has returned.
        JsonArrayRequest configRequest = new JsonArrayRequest(Request.Method.GET, adUrl,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                try {
                    // Every non-empty entry writes the same preference keys, so the last entry
                    // that parses fully wins. Each write is applied separately, so an entry that
                    // fails partway leaves the keys written before the failure.
                    for (int k = 0; k < response.length(); k++) {
                        JSONObject values = response.getJSONObject(k);

                        // A missing "value" key makes getString throw, which jumps to the catch
                        // below and skips all remaining entries.
                        if (!values.getString("value").equals("")) {
                            // The decoded value must be JSON object text; anything else throws a
                            // JSONException and stops the loop.
                            JSONObject callvalue = new JSONObject(StringDecoder.decode(values.getString("value")));

                            JSONArray chatarray = callvalue.getJSONArray(CipherClient.info_chat());
                            // One element is picked with an index from 0 to length-1 and decoded
                            // before storing; an empty array makes nextInt(0) throw and ends
                            // processing.
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.ixlefen(),
                                            StringDecoder.decodeEntry(chatarray.getString(new Random().nextInt(chatarray.length()))))
                                    .apply();
                            // Same random pick as the chat array, stored under its own key.
                            JSONArray rtc = callvalue.getJSONArray(CipherClient.info_rtc());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.vcptcc(),
                                            StringDecoder.decodeEntry(rtc.getString(new Random().nextInt(rtc.length()))))
                                    .apply();

                            // The update array is positional: index 0 is stored as an int, index 1
                            // decides up_priority and index 2 decides servicefg.
                            JSONArray updateInfo = callvalue.getJSONArray(CipherClient.up_info());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putInt(CipherClient.version_cd(), updateInfo.getInt(0))
                                    .apply();

                            // Only the value 1 stores true; any other number, such as 0 or 2,
                            // stores false.
                            if (updateInfo.getInt(1) == 1) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putBoolean(CipherClient.up_priority(), true).apply();
                            } else {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putBoolean(CipherClient.up_priority(), false).apply();
                            }
                            // Same rule as index 1: exactly 1 stores true, anything else false.
                            if (updateInfo.getInt(2) == 1) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putBoolean(CipherClient.servicefg(), true).apply();
                            } else {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putBoolean(CipherClient.servicefg(), false).apply();
                            }

                            // The AdMob object must contain all four unit-id keys read below; a
                            // missing key throws and leaves the later ids and platform settings
                            // unwritten for this entry.
                            JSONObject config_admob = callvalue.getJSONObject(CipherClient.ad_platform_am());

                            String config_interstial_admob = config_admob.getString(CipherClient.adidtype_in());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.key_admob_int(),
                                            config_interstial_admob)
                                    .apply();

                            String config_banner_admob = config_admob.getString(CipherClient.adidtype_ba());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.key_admob_ban(),
                                            config_banner_admob)
                                    .apply();

                            String config_aop_admob = config_admob.getString(CipherClient.adidtype_ao());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.key_admob_aop(),
                                            config_aop_admob)
                                    .apply();

                            String config_native_admob = config_admob.getString(CipherClient.adidtype_na());
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putString(CipherClient.key_admob_nat(),
                                            config_native_admob)
                                    .apply();

                            // Positional array: index 0 is the flag for plat_int, index 1 the flag
                            // for plat_ban, and index 2 the draw bound.
                            JSONArray config = callvalue.getJSONArray(CipherClient.platform_type());
                            // The third entry is the bound for the draw, so 0..getInt(2)-1 comes out
                            // and only a draw of 0 clears radio. With getInt(2) = 4, platform 1 is
                            // chosen about once in four launches. A bound of zero or less makes
                            // nextInt throw, which ends processing of every remaining entry.
                            int randomvalues = new Random().nextInt(config.getInt(2));
                            boolean radio = (randomvalues) != 0;

                            // A zero flag always stores 0; a non-zero flag stores 1 only on a draw
                            // of 0. For config [1, 0, 4] and a draw of 0, plat_int is 1 and
                            // plat_ban is 0, while a draw of 3 stores 0 for both.
                            if (config.getInt(0) == 0) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putInt(CipherClient.plat_int(),
                                                0)
                                        .apply();
                            } else {
                                if (!radio) {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.plat_int(),
                                                    1)
                                            .apply();
                                } else {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.plat_int(),
                                                    0)
                                            .apply();
                                }
                            }

                            // Uses the same draw as plat_int, so when both flags are non-zero the
                            // two keys always come out equal.
                            if (config.getInt(1) == 0) {
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                        .putInt(CipherClient.plat_ban(),
                                                0)
                                        .apply();
                            } else {
                                if (!radio) {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.plat_ban(),
                                                    1)
                                            .apply();
                                } else {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.plat_ban(),
                                                    0)
                                            .apply();
                                }
                            }

                            // The counter read from the decoded object is stored as the click
                            // threshold; getInt throws if the key is missing or not numeric.
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                    .putInt(CipherClient.ad_click_thres(),
                                            callvalue.getInt(CipherClient.ad_counter()))
                                    .apply();


                        }

                    }
                } catch (Exception e) {
                    // Parse and decode failures are only logged; the fallback request is issued
                    // only from the Volley error listener, not from here.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Volley calls this on a network failure, an error status or a body that does not
            // parse as a JSON array; it then retries against the fallback address.
            @Override
            public void onErrorResponse(VolleyError error) {

                // Fall back to the older config address
                try {
                    // Overwrites the shared field; by this time the word-list request in onCreate
                    // has already been built with the earlier address.
                    adUrl = StringDecoder.decode(CipherClient.adtypeold());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Parses the fallback response exactly like the primary listener, so any change to
                // the key layout must be made in both copies.
                JsonArrayRequest oldConfigRequest = new JsonArrayRequest(Request.Method.GET, adUrl,
                        null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            // Same per-entry rules as the primary loop: last fully parsed entry
                            // wins, and any exception stops the remaining entries.
                            for (int k = 0; k < response.length(); k++) {
                                JSONObject values = response.getJSONObject(k);

                                if (!values.getString("value").equals("")) {
                                    JSONObject callvalue = new JSONObject(StringDecoder.decode(values.getString("value")));

                                    JSONArray chatarray = callvalue.getJSONArray(CipherClient.info_chat());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.ixlefen(),
                                                    StringDecoder.decodeEntry(chatarray.getString(new Random().nextInt(chatarray.length()))))
                                            .apply();
                                    JSONArray rtc = callvalue.getJSONArray(CipherClient.info_rtc());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.vcptcc(),
                                                    StringDecoder.decodeEntry(rtc.getString(new Random().nextInt(rtc.length()))))
                                            .apply();

                                    JSONArray updateInfo = callvalue.getJSONArray(CipherClient.up_info());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.version_cd(), updateInfo.getInt(0))
                                            .apply();

                                    if (updateInfo.getInt(1) == 1) {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putBoolean(CipherClient.up_priority(), true).apply();
                                    } else {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putBoolean(CipherClient.up_priority(), false).apply();
                                    }
                                    if (updateInfo.getInt(2) == 1) {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putBoolean(CipherClient.servicefg(), true).apply();
                                    } else {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putBoolean(CipherClient.servicefg(), false).apply();
                                    }

                                    JSONObject config_admob = callvalue.getJSONObject(CipherClient.ad_platform_am());

                                    String config_interstial_admob = config_admob.getString(CipherClient.adidtype_in());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.key_admob_int(),
                                                    config_interstial_admob)
                                            .apply();

                                    String config_banner_admob = config_admob.getString(CipherClient.adidtype_ba());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.key_admob_ban(),
                                                    config_banner_admob)
                                            .apply();

                                    String config_aop_admob = config_admob.getString(CipherClient.adidtype_ao());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.key_admob_aop(),
                                                    config_aop_admob)
                                            .apply();

                                    String config_native_admob = config_admob.getString(CipherClient.adidtype_na());
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putString(CipherClient.key_admob_nat(),
                                                    config_native_admob)
                                            .apply();

                                    JSONArray config = callvalue.getJSONArray(CipherClient.platform_type());
                                    // Same draw rule as the primary path: a bound of zero or less
                                    // throws, and only a draw of 0 allows a platform value of 1.
                                    int randomvalues = new Random().nextInt(config.getInt(2));
                                    boolean radio = (randomvalues) != 0;

                                    if (config.getInt(0) == 0) {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putInt(CipherClient.plat_int(),
                                                        0)
                                                .apply();
                                    } else {
                                        if (!radio) {
                                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                    .putInt(CipherClient.plat_int(),
                                                            1)
                                                    .apply();
                                        } else {
                                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                    .putInt(CipherClient.plat_int(),
                                                            0)
                                                    .apply();
                                        }
                                    }

                                    if (config.getInt(1) == 0) {
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                .putInt(CipherClient.plat_ban(),
                                                        0)
                                                .apply();
                                    } else {
                                        if (!radio) {
                                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                    .putInt(CipherClient.plat_ban(),
                                                            1)
                                                    .apply();
                                        } else {
                                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                                    .putInt(CipherClient.plat_ban(),
                                                            0)
                                                    .apply();
                                        }
                                    }

                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                                            .putInt(CipherClient.ad_click_thres(),
                                                    callvalue.getInt(CipherClient.ad_counter()))
                                            .apply();


                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    // Fallback failure is ignored, so the preference file keeps whatever values
                    // earlier launches stored, or none.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("key", CipherClient.app_name());

                        return params;
                    }
                };

                // A new request queue is created for the fallback rather than reusing the first
                // one.
                Volley.newRequestQueue(SplashScreen.this).add(oldConfigRequest);
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("key", CipherClient.app_name());

                return params;
            }
        };

        // The request runs asynchronously, so the rest of onCreate, including the banner height
        // write, happens before any config value is stored.
        Volley.newRequestQueue(this).add(configRequest);
        // Same private preference file that the config listeners write to.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // Reads the current display metrics to derive the screen width in density-independent
        // pixels.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp is pixels divided by density: 1080 pixels at density 2.625 gives about
        // 411.4, which the cast below truncates to 411.
        float adWidth = widthPixels / density;

        // Height of an anchored adaptive banner for the current screen width.
        int adHeight = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize (
                this,
                (int) adWidth).getHeightInPixels(this);
        // Stored synchronously during onCreate, unlike the network-derived values, so it is
        // present even when both config requests fail.
        prefs.edit().putInt(CipherClient.banner_height(), adHeight).apply();

        // Fetch the response list and store it as a string set
        JsonArrayRequest wordListRequest = new JsonArrayRequest(Request.Method.GET, adUrl,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                try {

                    for (int k = 0; k < response.length(); k++) {
                        JSONObject values = response.getJSONObject(k);

                        if (!values.getString("value").equals("")) {
                            // Expects each non-empty entry to decode to an object holding an array
                            // under the array_responce key; the same key is used as the preference
                            // key below.
                            JSONArray callvalue = new JSONObject(StringDecoder.decode(values.getString("value"))).getJSONArray(CipherClient.array_responce());

                            final List<String> words = new ArrayList<String>();

                            // Copies every array element as a string; a non-string element is
                            // converted by getString.
                            for (int i = 0; i < callvalue.length(); i++) {
                                words.add(callvalue.getString(i));
                            }

                            final SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
                            // The HashSet drops duplicates and order: ["a", "b", "a"] is stored as
                            // the set {a, b}.
                            final Set<String> wordSet = new HashSet<String>(words);
                            // Each non-empty entry replaces the stored set, so only the last
                            // successfully parsed entry's set remains.
                            editor.putStringSet(CipherClient.array_responce(),wordSet);
                            editor.apply();


                        }

                    }
                } catch (Exception e) {
                    // Failures are only logged; any set stored by an earlier launch stays in
                    // place.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors for this request are ignored, with no fallback address.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("key", CipherClient.array_responce());

                return params;
            }
        };

        // Queued on its own new request queue, independent of the config request's outcome.
        Volley.newRequestQueue(this).add(wordListRequest);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to IronSource after the framework call, as the SDK expects for each
        // hosting activity.
        IronSource.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to IronSource so it can restart work paused in onPause.
        IronSource.onResume(this);
    }
}
