/*
 * Checks the click targets of the chat and guide screens. assertOpens builds a fresh activity up
 * to resumed, clicks one view and compares the class of the intent that activity started, so each
 * check runs on its own screen instance. The guide part then opens each guide screen listed in a
 * map and compares its guide_text view with the string resource paired with it.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() {
        // The static counter is reset so each test starts from zero clicks.
        MyApplication.clickCount = 0;
    }

    private static void assertOpens(Class<? extends Activity> from, int viewId, Class<? extends Activity> to) {
        Activity screen = Robolectric.buildActivity(from).setup().get();
        // performClick runs the listener synchronously, so any start it makes is already queued
        // when the next line reads it.
        screen.findViewById(viewId).performClick();
        // If the click started nothing, getNextStartedActivity gives null and the test ends in a
        // NullPointerException rather than an assertion failure.
        assertEquals(to.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeOfChatChoices() {
        assertOpens(TypeofChatSelection.class, R.id.video_call_rooms, AvailableRoomsforCalls.class);
        assertOpens(TypeofChatSelection.class, R.id.chat_rooms, AvailableRoomsforChat.class);
        assertOpens(TypeofChatSelection.class, R.id.chat_profile, ChatUserInformation.class);
    }

    @Test
    public void guideScreens() {
        assertOpens(CallAdviceScreen.class, R.id.imgBannerOne, CallAdvice.class);
        assertOpens(CallAdviceScreen.class, R.id.txtJoinLive, ChatVideoDownload.class);
        assertOpens(CallAdviceScreen.class, R.id.imgBannerThree, MGLiveChat.class);
        assertOpens(CallAdviceScreen.class, R.id.imgBannerTwo, MaBaInfoActivity.class);
        assertOpens(CallAdvice.class, R.id.imgBannerFive, MGLiveInfoActivity.class);
        assertOpens(CallAdvice.class, R.id.imgBannerSix, VLiveStreamingActivity.class);
        assertOpens(CallAdvice.class, R.id.imgBannerEight, VVLiveInfoActivity.class);
        assertOpens(ChatVideoDownload.class, R.id.imgBannerEight, VLiveChatScreen.class);
        assertOpens(ChatVideoDownload.class, R.id.imgBannerFour, VLiveActivity.class);
        assertOpens(ChatVideoDownload.class, R.id.imgBannerTwo, MGLiveHotGirl.class);
        assertOpens(MGLiveHotGirl.class, R.id.imgBannerFour, MGLiveInfoActivity.class);
        assertOpens(MGLiveInfoActivity.class, R.id.imgBannerSix, VLiveStreamingActivity.class);
        // Map.of takes up to ten pairs and has no fixed iteration order, which does no harm here
        // because each entry is checked on its own.
        Map<Class<? extends Activity>, Integer> texts = Map.of(MGLiveChat.class, R.string.guide_mglivechat,
                MaBaInfoActivity.class, R.string.guide_mabainfo, VLiveActivity.class, R.string.guide_vlive,
                VLiveChatScreen.class, R.string.guide_vlivechat, VLiveStreamingActivity.class, R.string.guide_vlivestreaming,
                VVLiveInfoActivity.class, R.string.guide_vvliveinfo);
        texts.forEach((guide, text) -> {
            Activity screen = Robolectric.buildActivity(guide).setup().get();
            assertEquals(screen.getString(text), ((TextView) screen.findViewById(R.id.guide_text)).getText().toString());
        });
    }
}
