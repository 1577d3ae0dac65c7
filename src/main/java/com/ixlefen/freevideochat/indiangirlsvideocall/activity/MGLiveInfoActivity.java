/*
 * Detail screen whose single image button opens VLiveStreamingActivity at once, with no
 * interstitial step. It forwards resume and pause to IronSource and maps the action bar's up arrow
 * to back.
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

public class MGLiveInfoActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView bannerSixImage;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgliveinfo);
        // The up arrow is enabled only when the theme provides an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        bannerSixImage = findViewById(R.id.imgBannerSix);
        bannerSixImage.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike MGLiveHotGirl, onPause here does not clear MyApplication's handler callback or
        // pending dialog.
        IronSource.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other view that shares this listener is ignored.
        if (id == R.id.imgBannerSix) {
            Intent intent = new Intent(MGLiveInfoActivity.this, VLiveStreamingActivity.class);
            startActivity(intent);
        }
    }

}
