package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import c.b.k.h_2;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

/**
 * A guide page: one text, with the action bar's up arrow going back.
 */
public class GuideScreen extends h_2 {
    public final int textRes;

    public GuideScreen(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidescreen);
        if (t() != null) {
            t().h(true);
            t().g(true);
        }
        ((TextView) findViewById(R.id.guide_text)).setText(textRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
