/*
 * Lets the user edit a chat profile. It prefills a name and a gender choice from values read
 * through Utils.getPreference, and the two icon taps keep the gender field in step with the icons.
 * On save it writes the name, gender and country back with Utils.putPreference and finishes. It
 * also shows one banner in bannerContainer, chosen by an integer in the package-named
 * SharedPreferences: IronSource by default, AdMob when that value is 1. An IronSource load failure
 * swaps in an AdMob banner through loadAdMobBanner, and the lifecycle overrides pass resume, pause
 * and destroy on to whichever ad objects exist.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.admodule.core.ads.helpers.AdMediationType;
import d.f.b.c.f.a.Utils;

import net.idik.lib.cipher.so.CipherClient;

public class  ChatUserInformation extends AppCompatActivity
{
    public EditText userNameInput;
    public ImageView saveButton;
    public ImageView maleIcon;
    public ImageView femaleIcon;
    /**
     * Selected gender: 1 for the male icon and 0 for the female one. It is saved as its decimal
     * text, so the stored value is "1" or "0".
     */
    public int gender=1;
    public LinearLayout bannerContainer;
    public AdView adView;
    /**
     * Starts as MEDIATION_NETWORK and is switched to AM in onCreate only when the stored platform
     * value is exactly 1; it decides which banner branch runs.
     */
    public AdMediationType mediationType = AdMediationType.MEDIATION_NETWORK;
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Nothing in the shown code changes it, so every save stores "IN" under the ctr key.
     */
    public String country="IN";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatuserinformation);
    // AdMob unit id, read up front, with R.string.admob_banner as the default when the
    // CipherClient.key_admob_ban() key is absent; only the AdMob branch below uses this copy.
    String bannerId = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_ban(), getResources().getString(R.string.admob_banner));
        int platform = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.plat_ban(), 0);
        // Any value other than 1 leaves mediationType at MEDIATION_NETWORK, so IronSource supplies
        // the banner. That includes the default 0 and a value such as 2.
        if (platform != 0) {
            if (platform == 1) {
                mediationType =AdMediationType.AM;
            }
        }

        this.userNameInput = findViewById(R.id.user_name);
        this.userNameInput.requestFocus();
        this.femaleIcon = findViewById(R.id.female_ic);
        this.maleIcon = findViewById(R.id.male_ic);
        this.saveButton = findViewById(R.id.savechatprofile);

        // The two icon handlers and the prefill below share one rule: exactly one icon shows its
        // selected drawable, and it matches gender.
        this.maleIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                ChatUserInformation.this.gender=1;
                ChatUserInformation.this.maleIcon.setImageResource(R.drawable.male_selected);
                ChatUserInformation.this.femaleIcon.setImageResource(R.drawable.female);
            }
        });

        this.femaleIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                ChatUserInformation.this.gender=0;
                ChatUserInformation.this.maleIcon.setImageResource(R.drawable.male);
                ChatUserInformation.this.femaleIcon.setImageResource(R.drawable.female_selected);
            }
        });
        
         bannerContainer = findViewById(R.id.fabbancontainer);

        String username = Utils.getPreference(this, "nm", "");
        String gendertype = Utils.getPreference(this, "gndr", "1");
        // Only the exact string "1" selects male. "0", an empty value or any other text falls into
        // the female branch.
        if(gendertype.equals("1"))
        {
            ChatUserInformation.this.gender=1;
            ChatUserInformation.this.maleIcon.setImageResource(R.drawable.male_selected);
            ChatUserInformation.this.femaleIcon.setImageResource(R.drawable.female);
        }
        else
        {
            ChatUserInformation.this.gender=0;
            ChatUserInformation.this.maleIcon.setImageResource(R.drawable.male);
            ChatUserInformation.this.femaleIcon.setImageResource(R.drawable.female_selected);
        }

        // IronSource branch: the SDK is initialised for banners only, and the banner view is
        // inserted at index 0 of the container. The listener is attached before loadBanner so that
        // a failure callback has somewhere to go.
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
                            // Runs inside runOnUiThread because views may only be changed on the
                            // UI thread. The unit id is read from preferences again here instead
                            // of reusing the one from onCreate.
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


            // AdMob branch: a stored height of 0, the default, means no banner is shown at all.
            // Otherwise the container gets that minimum height before the adaptive banner is
            // requested.
            int banHeight = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.banner_height(), 0);
            if (banHeight != 0) {
                bannerContainer.setMinimumHeight(banHeight);
                loadAdMobBanner(bannerId, false);
            }
        }

        try
        {
            // An empty stored name leaves the field as the layout defines it.
            if(!TextUtils.isEmpty(username))
            {
                this.userNameInput.setText(username);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.saveButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The text is taken as typed, so input made only of spaces passes the emptiness
                // check and is saved.
                String uname=ChatUserInformation.this.userNameInput.getText().toString();
                if(!TextUtils.isEmpty(uname))
                {
                    Utils.putPreference(ChatUserInformation.this, "nm", uname);
                    Utils.putPreference(ChatUserInformation.this, "gndr", ChatUserInformation.this.gender + "");
                    Utils.putPreference(ChatUserInformation.this, "ctr", ChatUserInformation.this.country + "");
                    ChatUserInformation.this.finish();
                }
                else
                {
                    // An empty name keeps the screen open and shows a dialog through the shared
                    // MyApplication.application instance; nothing is written.
                    MyApplication.application.showAppDialog(ChatUserInformation.this, "Enter Name", "Enter username to start random chat");
                }
            }
        });

        this.userNameInput.setOnKeyListener(new View.OnKeyListener(){
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                // Enter on key-down hides the soft keyboard and returns true, so the EditText does
                // not also handle the key. Key-up events and all other keys return false and pass
                // through.
                if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_ENTER)
                {
                    ((InputMethodManager) ChatUserInformation.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ChatUserInformation.this.userNameInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Replaces whatever the container holds with a new AdView and loads one request. With smart
     * true it uses SMART_BANNER, which is the IronSource fallback case. With false it builds an
     * anchored adaptive size from the container width in dp. The new view is kept in adView for
     * the lifecycle overrides.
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

            // getWidth() returns 0 before layout, as when this runs from onCreate, and then the
            // display width is used instead.
            float adWidthPixels = bannerContainer.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Pixels are converted to dp and truncated: a 1080-pixel width at density 2.75 gives
            // 392.7, so 392 dp.
            int adWidth = (int) (adWidthPixels / density);
            // Get the adaptive ad size for the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        }
        // The size and the unit id are both set before loadAd, which the AdMob SDK requires.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // adView stays null on the IronSource branch unless the fallback ran, hence the check here
        // and in onPause and onDestroy.
        if (adView!=null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The AdView is paused before super.onPause, the reverse of the order used in onResume.
        if (adView!=null) {
            adView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onDestroy() {
        if (adView!=null) {
            adView.destroy();
        }
        // The IronSource banner lives as long as the screen, as onResume does not create it again.
        if (ironSourceBanner!=null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        super.onDestroy();
    }

}
