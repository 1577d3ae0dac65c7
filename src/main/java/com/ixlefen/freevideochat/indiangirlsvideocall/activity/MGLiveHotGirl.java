/*
 * Menu screen with two image buttons, each leading to a different info screen. A tap first goes
 * through MyApplication.maybeShowInterstitial, and the new activity starts only when its callback
 * completes. The interstitial is preloaded in onCreate so it can be ready by the first tap.
 * onPause and onDestroy both clean up static state held in MyApplication: the handler's
 * delayedRunnable and pendingDialog.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import com.admodule.core.ads.helpers.ActionCallback;

public class MGLiveHotGirl extends AppCompatActivity implements View.OnClickListener{
    public ImageView bannerFourImage,bannerEightImage;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mglivehotgirl);
        // The action bar can be absent, depending on the theme, so the up arrow is enabled only
        // when one exists. Its taps arrive in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bannerFourImage = findViewById(R.id.imgBannerFour);
        bannerEightImage = findViewById(R.id.imgBannerEight);

        bannerFourImage.setOnClickListener(this);
        bannerEightImage.setOnClickListener(this);

        MyApplication.preloadInterstitial(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource is told of each resume and pause so its state follows this activity's
        // lifecycle.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // Removes MyApplication.delayedRunnable from the shared handler and dismisses
        // pendingDialog, so neither runs nor stays shown once this screen stops being visible.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like back. The call still falls through to super, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View view) {
        // The view is final so the callback can still read its id after the interstitial step
        // ends. Any id other than the two banners starts nothing.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                Intent intent;

                switch (view.getId()) {
                    case R.id.imgBannerFour:
                        intent = new Intent(MGLiveHotGirl.this, MGLiveInfoActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.imgBannerEight:
                        intent = new Intent(MGLiveHotGirl.this, VVLiveInfoActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }, this);
    }
}
