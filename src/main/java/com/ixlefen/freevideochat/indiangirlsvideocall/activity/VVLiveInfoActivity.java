package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import c.b.k.h_2;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class VVLiveInfoActivity extends h_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidescreen);
        if (t() != null) {
            t().h(true);
            t().g(true);
        }
        ((TextView) findViewById(R.id.guide_text)).setText(R.string.guide_vvliveinfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
