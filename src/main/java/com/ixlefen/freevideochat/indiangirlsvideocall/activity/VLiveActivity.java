/*
 * Guide page showing the guide_vlive string through GuideScreen.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class VLiveActivity extends GuideScreen {
    public VLiveActivity() {
        super(R.string.guide_vlive);
    }
}
