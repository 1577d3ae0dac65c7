/*
 * Guide page that GuideScreen fills with the guide_vvliveinfo string.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class VVLiveInfoActivity extends GuideScreen {
    public VVLiveInfoActivity() {
        super(R.string.guide_vvliveinfo);
    }
}
