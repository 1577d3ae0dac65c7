/*
 * Guide page that GuideScreen fills with the guide_mabainfo string.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class MaBaInfoActivity extends GuideScreen {
    public MaBaInfoActivity() {
        super(R.string.guide_mabainfo);
    }
}
