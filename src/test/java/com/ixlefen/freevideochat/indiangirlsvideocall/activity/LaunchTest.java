package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ixlefen.freevideochat.indiangirlsvideocall.TestUtil;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private String screenAfterSplash() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowApplication app = shadowOf((android.app.Application) RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // The app-open ad never fills, so the splash moves on once its 4 s wait is over.
        TestUtil.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null, 8000);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void firstRunOpensDisclaimer() {
        assertEquals(DisclaimerScreen.class.getName(), screenAfterSplash());
    }

    @Test
    public void acceptedTermsOpenStartScreen() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean(CipherClient.tcondpar(), true).commit();
        assertEquals(StartScreenActivity.class.getName(), screenAfterSplash());
    }
}
