/*
 * Guide page that GuideScreen fills with the guide_vlivestreaming string.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class VLiveStreamingActivity extends GuideScreen {
    public VLiveStreamingActivity() {
        super(R.string.guide_vlivestreaming);
    }
}
