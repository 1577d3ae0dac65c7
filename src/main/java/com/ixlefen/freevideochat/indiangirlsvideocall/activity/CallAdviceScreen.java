/*
 * A hub screen with four banner images and two text links, each opening one of four activities
 * after MyApplication's interstitial helper calls onComplete. One click listener serves all six
 * views, and the captured view's id selects the target. Back presses also wait on an interstitial
 * before finishing. Pause and destroy clear MyApplication's static pending runnable and dialog,
 * and IronSource is told of each pause and resume.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import com.admodule.core.ads.helpers.ActionCallback;

public class CallAdviceScreen extends AppCompatActivity implements View.OnClickListener {

    public ImageView bannerThree;
    public ImageView bannerTwo;
    public ImageView bannerOne;
    public ImageView bannerFour;

    public TextView joinLiveText, joinVideoText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calladvicescreen);

        bannerFour = findViewById(R.id.imgBannerFour);
        bannerOne = findViewById(R.id.imgBannerOne);
        bannerThree= findViewById(R.id.imgBannerThree);
        bannerTwo = findViewById(R.id.imgBannerTwo);
        joinLiveText= findViewById(R.id.txtJoinLive);
        joinVideoText= findViewById(R.id.txtJoinVideo);

        // All six views share this activity as their listener, so onClick tells them apart by id.
        bannerFour.setOnClickListener(this);
        bannerOne.setOnClickListener(this);
        bannerThree.setOnClickListener(this);
        bannerTwo.setOnClickListener(this);
        joinLiveText.setOnClickListener(this);
        joinVideoText.setOnClickListener(this);

        MyApplication.preloadInterstitial(this);
    }

    @Override
    public void onClick(final View view) {
        // The view is captured as final so its id is read only when onComplete runs, and nothing
        // opens before then.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                Intent intent;
                switch (view.getId()){

                    // Two views share each of the first two targets: the video text and banner one
                    // open CallAdvice.
                    case R.id.txtJoinVideo:
                    case R.id.imgBannerOne:
                        intent =new Intent(CallAdviceScreen.this,CallAdvice.class);
                        startActivity(intent);
                        break;
                    // Banner four and the live text both open ChatVideoDownload.
                    case R.id.imgBannerFour:
                    case R.id.txtJoinLive:
                        intent =new Intent(CallAdviceScreen.this,ChatVideoDownload.class);
                        startActivity(intent);
                        break;
                    case R.id.imgBannerThree:
                        intent =new Intent(CallAdviceScreen.this,MGLiveChat.class);
                        startActivity(intent);
                        break;
                    case R.id.imgBannerTwo:
                        intent =new Intent(CallAdviceScreen.this,MaBaInfoActivity.class);
                        startActivity(intent);
                        break;

                }

            }
        }, CallAdviceScreen.this);

    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed; the activity closes only when the callback calls finish().
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, CallAdviceScreen.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared static delayedRunnable and pendingDialog in MyApplication, whichever
        // screen set them.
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
        // Paired with IronSource.onResume so the ad SDK tracks this activity's foreground state.
        IronSource.onPause(this);

        // Repeats the destroy cleanup on every pause so no queued runnable or open dialog outlasts
        // the visible screen.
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
