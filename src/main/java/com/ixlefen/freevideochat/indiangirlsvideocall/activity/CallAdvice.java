/*
 * A screen of three banner images, each of which opens a different activity only after
 * MyApplication's interstitial helper calls back. The tapped view is captured, and its id picks
 * the destination inside onComplete. The action bar's up button goes through onBackPressed. Pause
 * and destroy clear MyApplication's shared pending runnable and dialog, and IronSource gets the
 * matching pause and resume calls.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import com.admodule.core.ads.helpers.ActionCallback;

public class CallAdvice extends AppCompatActivity implements View.OnClickListener {

    public ImageView bannerFive,bannerSix,bannerEight;
    public TextView joinDownloadText;


    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calladvice);

        // getSupportActionBar can be null when the theme has no action bar, so the up button is
        // enabled only when one exists.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bannerFive = findViewById(R.id.imgBannerFive);
        bannerSix = findViewById(R.id.imgBannerSix);
        bannerEight = findViewById(R.id.imgBannerEight);

        joinDownloadText= findViewById(R.id.txtJoinDownload);
        bannerFive.setOnClickListener(this);
        bannerSix.setOnClickListener(this);
        bannerEight.setOnClickListener(this);


        MyApplication.preloadInterstitial(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and is turned into a normal back press; super
        // is still called afterwards.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View view) {


        // The view is final so its id can be read later, when MyApplication calls onComplete.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                Intent intent;
                // Only the three banners have listeners, and an id that matches no case starts
                // nothing.
                switch (view.getId()){

                    case R.id.imgBannerFive:
                        intent =new Intent(CallAdvice.this, MGLiveInfoActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.imgBannerSix:
                        intent =new Intent(CallAdvice.this, VLiveStreamingActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.imgBannerEight:
                        intent =new Intent(CallAdvice.this, VVLiveInfoActivity.class);
                        startActivity(intent);
                        break;

                }

            }
        },CallAdvice.this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any pending delayedRunnable post and dismisses pendingDialog. Both are static in
        // MyApplication, so they are shared with every other screen.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null){
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps IronSource in step with this activity, matched by onResume below.
        IronSource.onPause(this);

        // The same cleanup as onDestroy, so nothing MyApplication queued carries on while the
        // screen is paused.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
