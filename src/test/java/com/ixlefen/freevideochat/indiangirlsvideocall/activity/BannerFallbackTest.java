/*
 * Builds StartCallingNow with plat_ban set to 0 or 1 and follows its ad slot when nothing loads.
 * With 0, an ironSourceBanner view sits first in the container and is removed after it fails. With
 * 1, no such banner is made. In both cases the container ends empty with exactly one Native_Ad log
 * entry.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** StartCallingNow's ad slot: no ad fills; either platform ends in the AdMob native load, which fails. */
@RunWith(RobolectricTestRunner.class)
public class BannerFallbackTest {

    /**
     * The preference is committed before create so onCreate already reads the chosen platform.
     */
    private StartCallingNow create(int platBan) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt(CipherClient.plat_ban(), platBan).commit();
        return Robolectric.buildActivity(StartCallingNow.class).create().get();
    }

    @Test
    public void failedBannerIsRemovedForTheNativeFallback() {
        StartCallingNow activity = create(0);
        assertEquals(activity.ironSourceBanner, activity.bannerContainer.getChildAt(0));

        // The banner's failure, then the native fallback's failure, run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.bannerContainer.getChildCount());
        // A single log under Native_Ad marks the one native load, which failed.
        assertEquals(1, ShadowLog.getLogsForTag("Native_Ad").size());
    }

    @Test
    public void admobPlatformLoadsTheNativeAdDirectly() {
        StartCallingNow activity = create(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.ironSourceBanner);
        assertEquals(0, activity.bannerContainer.getChildCount());
        assertEquals(1, ShadowLog.getLogsForTag("Native_Ad").size());
    }
}
