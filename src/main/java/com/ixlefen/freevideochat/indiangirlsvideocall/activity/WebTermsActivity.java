package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

/**
 * Shows the terms of service, or the privacy policy when started with the "privacy" extra.
 */
public class WebTermsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidescreen);
        ((TextView) findViewById(R.id.guide_text)).setText(getIntent().getBooleanExtra("privacy", false) ? R.string.privacy_text : R.string.terms_text);
    }
}
