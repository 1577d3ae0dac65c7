package com.ixlefen.freevideochat.indiangirlsvideocall.application;

import android.provider.Settings;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Robolectric creates this in place of the manifest's MyApplication. The played device has no
 * ANDROID_ID, which every real device has: it gets a random 16-hex-digit one before the app starts.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        if (Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("%016x", ThreadLocalRandom.current().nextLong()));
        }
        super.onCreate();
    }
}
