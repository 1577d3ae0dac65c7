/*
 * Runs the app's screens against an HTTP backend on localhost and checks what they write into the
 * app's package-named shared preferences. The tests cover the config and word list saved by the
 * splash screen, the switch to a second address when the first fails, and the blocked flag set
 * after this device is reported. Network answers land on other threads, so most tests wait for a
 * preference key to appear instead of asserting at once.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.TestUtil;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

/** The app's calls to the backend stand-in (bash stubs/backend/start.sh must be running). */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    /**
     * Keys into this file come from the CipherClient methods, used as they stand.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // clickCount is static and outlives each test, so it is reset to give every test the same
        // start.
        MyApplication.clickCount = 0;
    }

    private static String get(String url) throws Exception {
        // Reads the whole body as UTF-8; an HTTP error status surfaces as an IOException from
        // openStream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * Files a report for the given id with the backend on port 80, so a later block check for that
     * id comes back positive.
     */
    private static void report(String uuid) throws Exception {
        get("http://localhost/ru2?type=Chat_Inappropriate&uuid=" + uuid);
    }

    /**
     * The ad_click_thres key is taken as the sign that the splash screen's config answer has been
     * stored.
     */
    private void waitForConfig() {
        TestUtil.waitFor(() -> prefs.contains(CipherClient.ad_click_thres()), 10000);
    }

    @Test
    public void splashStoresServedConfigWordsAndBannerHeight() throws Exception {
        // Expected values are read from the same config.json the backend serves, so the test
        // follows edits to that file.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/config.json")), "UTF-8"));
        JSONObject config = data.getJSONObject("app_name");
        JSONArray words = data.getJSONObject("array_responce").getJSONArray("array_responce");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The word list and the config are stored separately, so both keys are awaited before
        // anything is read.
        TestUtil.waitFor(() -> prefs.contains(CipherClient.array_responce()), 10000);
        waitForConfig();

        assertEquals(config.getJSONArray("info_chat").getString(0), prefs.getString(CipherClient.ixlefen(), null));
        assertEquals(config.getJSONArray("info_rtc").getString(0), prefs.getString(CipherClient.vcptcc(), null));
        assertEquals(config.getJSONArray("up_info").getInt(0), prefs.getInt(CipherClient.version_cd(), -1));
        assertEquals(config.getJSONObject("ad_platform_am").getString("adidtype_ba"), prefs.getString(CipherClient.key_admob_ban(), null));
        assertEquals(config.getInt("ad_counter"), prefs.getInt(CipherClient.ad_click_thres(), -1));
        Set<String> stored = prefs.getStringSet(CipherClient.array_responce(), null);
        assertEquals(words.length(), stored.size());
        assertTrue(stored.contains(words.getString(0)));
        // The banner height is only checked to be positive, not against a fixed number.
        assertTrue(prefs.getInt(CipherClient.banner_height(), 0) > 0);
    }

    @Test
    public void splashFallsBackToOldAddress() throws Exception {
        // A server of its own: /adtype fails, /adtypeold passes the backend's answer on.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/adtype", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.createContext("/adtypeold", exchange -> {
            try {
                // The query is forwarded unchanged to the backend's /adtypeold on port 80, and its
                // body is sent back with status 200.
                byte[] body = get("http://localhost/adtypeold?" + exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            exchange.close();
        });
        server.start();
        // Port 0 above lets the system pick a free port; the property is set so the app's requests
        // go to this server.
        System.setProperty("server.url", "http://localhost:" + server.getAddress().getPort());
        try {
            Robolectric.buildActivity(SplashScreen.class).setup();
            waitForConfig();
            // The stored address is the one the backend gave through the old path, so the fallback
            // answer was saved.
            assertEquals("http://localhost", prefs.getString(CipherClient.ixlefen(), null));
        } finally {
            // Cleared in finally so later tests reach the default address again even if the
            // assertion fails.
            System.clearProperty("server.url");
            server.stop(0);
        }
    }

    @Test
    public void reportedUserIsBlockedOnStartScreen() throws Exception {
        // Reporting first means the start screen's check already finds this device reported.
        report(MyApplication.deviceId);
        Robolectric.buildActivity(StartScreenActivity.class).setup();
        TestUtil.waitFor(() -> prefs.getBoolean(CipherClient.blckedcheck(), false), 10000);
    }

    /**
     * The resume count lives under checknum. Setup plus four pause/resume cycles make five resumes
     * and leave it at 5 with no blocked flag. The sixth resume wraps it to 0 and runs the backend
     * check.
     */
    @Test
    public void chatSearchChecksEverySixthResume() throws Exception {
        report(MyApplication.deviceId);
        ActivityController<GetUseronChat> screen = Robolectric.buildActivity(GetUseronChat.class).setup();
        for (int resume = 2; resume <= 5; resume++) {
            screen.pause().resume();
        }
        assertEquals(5, prefs.getInt(CipherClient.checknum(), -1));
        // Half a second plus an idle give any check time to land, so an absent flag really means
        // none ran.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains(CipherClient.blckedcheck()));

        screen.pause().resume();
        assertEquals(0, prefs.getInt(CipherClient.checknum(), -1));
        TestUtil.waitFor(() -> prefs.getBoolean(CipherClient.blckedcheck(), false), 10000);
    }

    @Test
    public void blockedCallerGetsViolationDialog() throws Exception {
        report(MyApplication.deviceId);
        // Seeding checknum at 5 makes this screen's first resume the sixth, which runs the block
        // check at once.
        prefs.edit().putInt(CipherClient.checknum(), 5).commit();
        GetUserforCall screen = Robolectric.buildActivity(GetUserforCall.class).setup().get();
        TestUtil.waitFor(() -> prefs.getBoolean(CipherClient.blckedcheck(), false), 10000);

        // Once blocked, tapping the start image opens the violation dialog instead of a search.
        screen.splashImage.performClick();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        assertEquals(screen.getString(R.string.vio_title), title.getText().toString());
    }
}
