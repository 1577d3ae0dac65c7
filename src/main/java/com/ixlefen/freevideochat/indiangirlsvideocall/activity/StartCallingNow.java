/*
 * Shows a screen whose makevideocall layout opens GetUserforCall with the caller's username, and
 * fills an ad slot in bannerContainer. A stored integer picks the ad path. A value of 1 loads an
 * AdMob native ad directly. Any other value, 0 by default, initializes IronSource and loads a
 * rectangle banner whose failure listener swaps in the same native ad. Both paths share
 * loadNativeAd, which keeps at most one NativeAd in the nativeAd field: it destroys the previous
 * ad before storing a new one, and onDestroy destroys the last. Pause and resume are forwarded to
 * IronSource.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;

import com.admodule.core.ads.helpers.AdMediationType;

import net.idik.lib.cipher.so.CipherClient;

public class StartCallingNow extends AppCompatActivity {

    public LinearLayout makeVideoCallLayout;
    public LinearLayout bannerContainer;

    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Set once in onCreate. MEDIATION_NETWORK selects the IronSource banner with the AdMob
     * fallback; AM goes straight to AdMob.
     */
    public AdMediationType mediationType;
    /**
     * Holds the native ad currently shown so it can be destroyed when replaced or when the
     * activity ends; it stays null until the first successful load.
     */
    public NativeAd nativeAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startcallingnow);

        /**Defining id*/
        makeVideoCallLayout = findViewById(R.id.makevideocall);
        // The native unit ID is read from preferences under a CipherClient key and falls back to
        // the admob_native string resource when nothing is stored.
        String admob_native_id = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.key_admob_nat(), getResources().getString(R.string.admob_native));
        // A missing preference reads as 0. Only 1 selects AM, so values such as 2 or -1 reach the
        // else branch and use MEDIATION_NETWORK just like 0.
        int banner_platform = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.plat_ban(), 0);
        if(banner_platform==0){
            mediationType = AdMediationType.MEDIATION_NETWORK;
        } else if (banner_platform==1) {
            mediationType = AdMediationType.AM;
        }else{
            mediationType = AdMediationType.MEDIATION_NETWORK;
        }

        bannerContainer = findViewById(R.id.fabbancontainer);

        /**Clicking on layout for open */
        makeVideoCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**Opening choose chat activity and passing users username*/
                Intent intent = new Intent(StartCallingNow.this, GetUserforCall.class);
                String self_username;
                try {
                    // If the extra is absent, getStringExtra returns null and that null is
                    // forwarded; the single-space fallback applies only when the call throws.
                    self_username = getIntent().getStringExtra("self_username");
                } catch (Exception e) {
                    e.printStackTrace();
                    self_username = " ";
                }
                intent.putExtra("self_username", self_username);
                startActivity(intent);
            }
        });
        if (mediationType == AdMediationType.MEDIATION_NETWORK) {
            // init the IronSource SDK
            IronSource.init(this, getResources().getString(R.string.ironsource_appkey), IronSource.AD_UNIT.BANNER);
            // IronSource is initialized for the banner unit just above, before the banner is
            // created, attached and loaded.
            ironSourceBanner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 places the banner first in the container; it spans the container's width
            // while its height wraps the rectangle size.
            bannerContainer.addView(ironSourceBanner, 0, layoutParams);
            // The listener is attached before loadBanner, so a failure of this load reaches
            // BannerFallbackListener, which clears the container and calls loadNativeAd with the
            // same unit ID.
            ironSourceBanner.setBannerListener(new BannerFallbackListener(this, admob_native_id));
            IronSource.loadBanner(ironSourceBanner);

        }else {
            loadNativeAd(admob_native_id);
        }
    }

    @Override
    public void onDestroy() {
        // Only the most recent native ad is still held here; earlier ones were destroyed in
        // onNativeAdLoaded when they were replaced.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**Loads an AdMob native ad into the banner container, also used as the fallback when the IronSource banner won't load*/
    public final void loadNativeAd(String adUnitId) {
        // Builds a loader for one native ad. The result arrives later in onNativeAdLoaded. A
        // failure is only logged, so the container keeps what it had, which is nothing when
        // FallbackLoadTask has just cleared it.
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Clean up old native ad
                if (StartCallingNow.this.nativeAd != null) {
                    StartCallingNow.this.nativeAd.destroy();
                }
                // Assign the new native ad
                StartCallingNow.this.nativeAd = nativeAd;

                // Inflated without a parent, then bound and filled by populateNativeAdView before
                // it replaces whatever the container currently shows.
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_layout, null);
                populateNativeAdView(nativeAd, nativeAdView);

                // Show the native ad view in your app's layout
                bannerContainer.removeAllViews();
                // Visibility is set explicitly so the ad appears even if the container had been
                // hidden.
                bannerContainer.setVisibility(View.VISIBLE);
                bannerContainer.addView(nativeAdView);
            }
        });

        // Configure native ad options
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video creatives start muted; these options apply to the ad this loader returns.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        // Create the native ad loader
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // No retry and no other network is tried here, so on the fallback path the ad slot
            // stays empty after this failure.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                    // Log the failure
                Log.d("Native_Ad","Failed to load native ad: " + adError.toString());
            }
        }).build();

        // Start loading the ad
        adLoader.loadAd(new AdRequest.Builder().build());
    }

        /**
         * Registers each asset view with the NativeAdView, fills the views whose asset is present,
         * and hides the rest. A missing body, call to action, star rating or advertiser becomes
         * INVISIBLE and keeps its space. A missing icon becomes GONE and frees its space. The
         * casts assume admob_native_layout uses a TextView, Button, ImageView and RatingBar for
         * these IDs.
         */
        private void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Binding comes last, once every asset view has been registered and filled.
            nativeAdView.setNativeAd(nativeAd);
        }

        @Override
        public void onPause() {
            super.onPause();
            // ironSourceBanner stays null on the AM path, so the banner is destroyed only when the
            // IronSource branch created one.
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
            }
            // Forwards the pause to IronSource; onResume forwards the matching resume.
            IronSource.onPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            IronSource.onResume(this);
        }




}
