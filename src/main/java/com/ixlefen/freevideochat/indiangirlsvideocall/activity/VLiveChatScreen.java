/*
 * Guide page that GuideScreen fills with the guide_vlivechat string.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class VLiveChatScreen extends GuideScreen {
    public VLiveChatScreen() {
        super(R.string.guide_vlivechat);
    }
}
