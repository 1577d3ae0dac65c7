/*
 * Robolectric checks of MyApplication's interstitial gate and keyword filter. gate() calls
 * maybeShowInterstitial with a callback that counts its runs, on a TypeofChatSelection screen
 * built fresh for each test, and returns whether the gate reported an ad. The preferences written
 * before each call set the click threshold, the ad platform and the blocked keywords.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.TypeofChatSelection;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private Activity activity;
    private int callbacks;

    @Before
    public void setUp() {
        MyApplication.clickCount = 0;
        activity = Robolectric.buildActivity(TypeofChatSelection.class).setup().get();
    }

    private boolean gate() {
        return MyApplication.maybeShowInterstitial(() -> callbacks++, activity);
    }

    @Test
    public void interstitialGateRunsCallbackWhenNoAdFills() {
        // With threshold 3 and no ad loaded, each of three calls returns false and runs the
        // callback at once: callbacks and clickCount both end at 3.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt(CipherClient.ad_click_thres(), 3).commit();
        assertFalse(gate());
        assertFalse(gate());
        assertFalse(gate());
        assertEquals(3, callbacks);
        assertEquals(3, MyApplication.clickCount);

        // AdMob alone: the same when its interstitial never loaded.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt(CipherClient.plat_int(), 1).commit();
        assertFalse(gate());
        assertEquals(4, callbacks);
    }

    /** A loaded AdMob interstitial that then fails to show: the caller goes on, as fallback and alone. */
    @Test
    public void admobShowFailureStillRunsCallback() {
        // Platform values 0 and 1 each get a fresh fake ad whose show does nothing and which keeps
        // the callback set on it.
        for (int platform = 0; platform <= 1; platform++) {
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt(CipherClient.plat_int(), platform).commit();
            FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
            MyApplication.interstitialAd = new InterstitialAd() {
                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    shown[0] = callback;
                }

                @Override
                public void show(Activity activity) {
                }
            };
            assertTrue(gate());
            shown[0].onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            // Each round adds exactly one callback run: 1 after platform 0, 2 after platform 1.
            assertEquals(platform + 1, callbacks);
        }
    }

    @Test
    public void keywordFilter() {
        // With no keyword set stored, any text passes.
        assertTrue(MyApplication.passesKeywordFilter("anything"));
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putStringSet(CipherClient.array_responce(), new HashSet<>(Arrays.asList("abc", "zzz"))).commit();
        // "xABCy" is blocked by "abc", so matching ignores case and finds the keyword anywhere in
        // the text; "hello" contains neither word and passes.
        assertFalse(MyApplication.passesKeywordFilter("xABCy"));
        assertTrue(MyApplication.passesKeywordFilter("hello"));
    }
}
