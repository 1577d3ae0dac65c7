/*
 * Base activity for the guide pages: each subclass passes one string resource, which onCreate puts
 * into the guide_text view of the guidescreen layout. The action bar's home arrow acts as back.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

/**
 * A guide page: one text, with the action bar's up arrow going back.
 */
public class GuideScreen extends AppCompatActivity {
    /**
     * A string resource id, set through the constructor, since Android creates activities through
     * their no-argument constructors.
     */
    public final int textRes;

    public GuideScreen(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidescreen);
        // Only set up when the theme supplies an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ((TextView) findViewById(R.id.guide_text)).setText(textRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The super result is still returned after home was handled.
        return super.onOptionsItemSelected(item);
    }
}
