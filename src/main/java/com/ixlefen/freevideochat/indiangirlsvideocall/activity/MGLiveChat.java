/*
 * Guide page showing the guide_mglivechat string through GuideScreen.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;

public class MGLiveChat extends GuideScreen {
    public MGLiveChat() {
        super(R.string.guide_mglivechat);
    }
}
