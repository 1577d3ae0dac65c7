/*
 * Collects a username before a video call. onCreate picks and loads a banner by the same rule as
 * ChatUserInformation: IronSource unless the stored platform value is 1, with an AdMob fallback on
 * failure. It also preloads an interstitial. The lets-go button requires a non-empty name and a
 * network connection and saves the name through AdManager. Once
 * MyApplication.maybeShowInterstitial calls back, it opens StartCallingNow with the name as the
 * self_username extra. Pause and destroy release the ad views and clear the MyApplication handler
 * runnable and pending dialog.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import com.admodule.core.ads.helpers.ActionCallback;
import app.call.utils.AdManager;
import com.admodule.core.ads.helpers.AdMediationType;

import net.idik.lib.cipher.so.CipherClient;

public class GenerateUserActivity extends AppCompatActivity {

    public ImageView letsGoButton;
    public ImageView maleIcon;
    public ImageView femaleIcon;
    public EditText userNameInput;
    public SharedPreferences preferences = null;
    public LinearLayout bannerContainer;
    public AdView adView;
    public AdMediationType mediationType = AdMediationType.MEDIATION_NETWORK;
    public IronSourceBannerLayout ironSourceBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generateuser);


        String bannerId = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), getResources().getString(R.string.admob_banner));

        int platform = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.plat_ban(), 0);

        // Only a stored value of exactly 1 switches to AdMob; the default 0 and any other value
        // keep IronSource.
        if (platform != 0) {
            if (platform == 1) {
                mediationType = AdMediationType.AM;
            }
        }

        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        femaleIcon = findViewById(R.id.female_ic);
        maleIcon = findViewById(R.id.male_ic);
        letsGoButton = findViewById(R.id.ivLetsGO);
        bannerContainer = findViewById(R.id.fabbancontainer);
        userNameInput = findViewById(R.id.user_name);
        userNameInput.requestFocus();


        // The listener is attached before loadBanner, and its failure handler moves to the UI
        // thread before it touches bannerContainer.
        if (mediationType == AdMediationType.MEDIATION_NETWORK) {
            IronSource.init(this, getResources().getString(R.string.ironsource_appkey), IronSource.AD_UNIT.BANNER);
            ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(ironSourceBanner, 0, layoutParams);
            ironSourceBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                    // Fall back to a smart AdMob banner when the IronSource banner fails
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The container is cleared here and then again inside loadAdMobBanner,
                            // so the new AdView ends up its only child. The unit id is read from
                            // preferences again inside the callback.
                            bannerContainer.removeAllViews();
                            String bannerId = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), getResources().getString(R.string.admob_banner));
                            loadAdMobBanner(bannerId, true);

                        }
                    });
                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            IronSource.loadBanner(ironSourceBanner);
        } else {
            // With no stored banner height (0), this branch shows no banner. Otherwise the height
            // is first reserved as the container's minimum.
            int banHeight = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.banner_height(), 0);
            if (banHeight != 0) {
                bannerContainer.setMinimumHeight(banHeight);
                loadAdMobBanner(bannerId, false);
            }
        }

        // Preloaded here so that an ad can be ready by the time the lets-go button calls
        // maybeShowInterstitial.
        MyApplication.preloadInterstitial(GenerateUserActivity.this);



        // A tap on either icon only swaps the two drawables, so that one of them shows as
        // selected.
        maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleIcon.setImageResource(R.drawable.male_selected);
                femaleIcon.setImageResource(R.drawable.female);
            }
        });

        femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleIcon.setImageResource(R.drawable.male);
                femaleIcon.setImageResource(R.drawable.female_selected);
            }
        });

        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String username = userNameInput.getText().toString();
                // Only the exact empty string is rejected; input made only of spaces passes and is
                // saved.
                if(username.equals("")){
                    MyApplication.application.showAppDialog(GenerateUserActivity.this, "Username Requires", "Please enter username to start video chat");
                    return;
                }

                // When offline, nothing is saved and a dialog is shown instead.
                if (MyApplication.application.isNetworkConnected()) {
                   // The name is saved before the interstitial step, so it is stored whether or
                   // not an ad is shown.
                   AdManager.getInstance().saveUserName(userNameInput.getText().toString(), GenerateUserActivity.this);
                    MyApplication.maybeShowInterstitial(new ActionCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(GenerateUserActivity.this, StartCallingNow.class);
                            // The name is read from the field again when the callback runs, not at
                            // click time.
                            intent.putExtra("self_username", userNameInput.getText().toString());
                            startActivity(intent);
                        }
                    }, GenerateUserActivity.this);


                } else {
                    MyApplication.application.showAppDialog(GenerateUserActivity.this, "Internet Requires!", "Internet requires to get connected..");
                }

            }
        });
        userNameInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter on key-down hides the keyboard and consumes the event. Everything else
                // returns false and is handled by the EditText as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) GenerateUserActivity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(GenerateUserActivity.this.userNameInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Follows the same sizing rules as ChatUserInformation.loadAdMobBanner. The container's
     * children are replaced by a new AdView kept in adView, and SMART_BANNER is used for the
     * IronSource fallback. Otherwise the anchored adaptive width is the container width in dp, or
     * the display width while the container still measures 0.
     */
    public final void loadAdMobBanner(String adUnitId, boolean smart) {
        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);


        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize;
        if (smart) {
            adSize = AdSize.SMART_BANNER;
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = bannerContainer.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Example: a 720-pixel width at density 2.0 gives 360 dp, and a fractional result such
            // as 392.7 is truncated to 392.
            int adWidth = (int) (adWidthPixels / density);
            // Get the adaptive ad size for the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        }
        // The size and the unit id are both set before loadAd, as the AdMob SDK requires.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Static entry point for other screens; it starts this activity with no extras from whatever
     * context it is given.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GenerateUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // adView is null on the IronSource branch unless the AdMob fallback created one.
        if (adView!=null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView!=null) {
            adView.pause();
        }
        super.onPause();
        if (ironSourceBanner!=null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        IronSource.onPause(this);

        // Remove the pending runnable from the handler.
        if (MyApplication.handler!= null && MyApplication.delayedRunnable != null){
            // Same cleanup as ChatVideoDownload: the static delayed runnable is removed from the
            // shared handler and any pending dialog is dismissed.
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);

        }

        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (adView!=null) {
            adView.destroy();
        }
        super.onDestroy();

        // Remove the pending runnable from the handler.
        if (MyApplication.handler!= null && MyApplication.delayedRunnable != null){
            // onDestroy repeats the onPause cleanup, and both null checks allow for the statics
            // never having been set.
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);

        }

        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }



}
