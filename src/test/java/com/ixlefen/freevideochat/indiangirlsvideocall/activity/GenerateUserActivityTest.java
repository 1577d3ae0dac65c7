/*
 * Checks the name screen's lets-go button. An empty name or a missing network shows a dialog and
 * saves nothing. A valid name is stored under self_username in the default preferences and passed
 * to StartCallingNow as an extra of the same key.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GenerateUserActivityTest {
    private GenerateUserActivity screen;

    @Before
    public void setUp() {
        // clickCount is static and outlives each test, so it is reset to zero before each one.
        MyApplication.clickCount = 0;
        screen = Robolectric.buildActivity(GenerateUserActivity.class).setup().get();
    }

    private static String dialogTitle() {
        // Reads the title of the most recent dialog, the one opened by the last click.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void refusesEmptyNameAndNoNetwork() {
        screen.letsGoButton.performClick();
        assertEquals("Username Requires", dialogTitle());

        // A null active network makes the app see no connection even though a name is now entered.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.userNameInput.setText("Ravi");
        screen.letsGoButton.performClick();
        assertEquals("Internet Requires!", dialogTitle());
        // The network check comes before saving, so the name was not stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).contains("self_username"));
    }

    @Test
    public void savesNameAndOpensStartCalling() {
        screen.userNameInput.setText("Ravi");
        screen.letsGoButton.performClick();
        assertEquals("Ravi", PreferenceManager.getDefaultSharedPreferences(screen).getString("self_username", null));
        // The same name is both saved in preferences and carried on the intent to the next screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartCallingNow.class.getName(), next.getComponent().getClassName());
        assertEquals("Ravi", next.getStringExtra("self_username"));
    }
}
