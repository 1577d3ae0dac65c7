/*
 * Shows three image tiles that each open a different screen, with a chance of an interstitial ad
 * before the navigation. The interstitial is preloaded in onCreate. Each click goes through
 * MyApplication.maybeShowInterstitial with a callback that starts the target activity. On pause
 * and on destroy the screen cancels MyApplication.delayedRunnable on MyApplication.handler and
 * dismisses MyApplication.pendingDialog. These are static fields in MyApplication that
 * GenerateUserActivity clears in the same way.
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

public class ChatVideoDownload extends AppCompatActivity implements View.OnClickListener {
    public ImageView bannerFourImage,bannerTwoImage,bannerEightImage;
    public TextView joinDownloadText;
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatvideodownload);
        // The action bar can be absent depending on the theme, hence the null check; the up arrow
        // it enables is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bannerFourImage = findViewById(R.id.imgBannerFour);
        bannerTwoImage = findViewById(R.id.imgBannerTwo);
        bannerEightImage = findViewById(R.id.imgBannerEight);
        joinDownloadText = findViewById(R.id.txtJoinDownload);

        bannerFourImage.setOnClickListener(this);
        bannerTwoImage.setOnClickListener(this);
        bannerEightImage.setOnClickListener(this);

        MyApplication.preloadInterstitial(this);
    }

    @Override
    public void onClick(View view)
    {
        // Navigation happens inside the callback, so the target screen opens only when
        // maybeShowInterstitial invokes onComplete.
        MyApplication.maybeShowInterstitial(new ActionCallback(){
            @Override
            public void onComplete() {
                Intent intent = null;
                // view is the clicked tile, captured from onClick. imgBannerEight opens
                // VLiveChatScreen, imgBannerFour opens VLiveActivity and imgBannerTwo opens
                // MGLiveHotGirl. Any other id returns without starting anything.
                int id = view.getId();
                if (id != R.id.imgBannerEight) {
                    if (id != R.id.imgBannerFour) {
                        if (id == R.id.imgBannerTwo) {
                            intent = new Intent(ChatVideoDownload.this, MGLiveHotGirl.class);
                        } else {
                            return;
                        }
                    } else {
                        intent = new Intent(ChatVideoDownload.this, VLiveActivity.class);
                    }
                } else {
                    intent = new Intent(ChatVideoDownload.this, VLiveChatScreen.class);
                }

                startActivity(intent);
            }
        }, this );
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow goes back as the system back button would, and the event is still passed
        // to super afterwards.
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both statics are null-checked because neither is guaranteed to be set when this screen
        // closes.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);

        }

        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);

        // Remove the pending runnable from the handler.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);

        }

        // Repeats the onDestroy cleanup at pause time, so no queued runnable or open dialog
        // outlives the visible screen.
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
