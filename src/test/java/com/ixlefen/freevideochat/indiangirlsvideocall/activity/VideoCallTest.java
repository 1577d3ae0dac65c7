package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.TestUtil;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.call.listeners.OnlineUserForCallListener;
import app.call.utils.AdManager;

import net.idik.lib.cipher.so.CipherClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Finding a partner and the call itself, against the backend stand-in (it must be running). */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own partner uuid; the report
     * test looks it up after sending it in the offer.
     */
    private final String partnerUuid = UUID.randomUUID().toString();
    private Context context;
    private Partner partner;

    /** A second signaling client playing the partner; it keeps what it receives. */
    static class Partner extends WebSocketClient {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        Partner() throws Exception {
            super(new URI("ws://localhost:8090"));
            // connectBlocking waits for the handshake, so the first next() reads the server's
            // first message to this client.
            connectBlocking();
        }

        JSONObject next() throws Exception {
            // poll waits at most 10 s and gives null on timeout, which assertNotNull turns into a
            // failure instead of a hang.
            String message = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(message);
            return new JSONObject(message);
        }

        @Override
        public void onMessage(String message) {
            // Runs on the client's own thread; the blocking queue hands each message to the test
            // thread in arrival order.
            received.add(message);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(CipherClient.vcptcc(), "ws://localhost:8090").commit();
        MyApplication.clickCount = 0;
        // Cleared so no AdManager or connection from an earlier test remains; tearDown closes
        // whatever connection this test leaves there.
        AdManager.instance = null;
        AdManager.connection = null;
    }

    @After
    public void tearDown() {
        // Nobody is left waiting for the next test.
        data("ncurld?uid=" + PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", 0));
        if (AdManager.connection != null) {
            AdManager.connection.close();
        }
        if (partner != null) {
            partner.close();
        }
    }

    private static JSONArray data(String path) {
        // No port in the URL, so the request goes to port 80; any failure, including a reply
        // without a "data" array, becomes an AssertionError carrying the cause.
        try (InputStream in = new URL("http://localhost/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ActivityController<GetUserforCall> tapSearch() {
        ActivityController<GetUserforCall> search = Robolectric.buildActivity(GetUserforCall.class, new Intent().putExtra("self_username", "Ravi")).setup();
        search.get().splashImage.performClick();
        return search;
    }

    private static IxleFenActivity nextCallScreen(GetUserforCall search) {
        Intent[] started = new Intent[1];
        // Polls for up to 10 s; the one-slot array carries the intent out of the lambda.
        TestUtil.waitFor(() -> (started[0] = shadowOf(search).getNextStartedActivity()) != null, 10000);
        assertEquals(IxleFenActivity.class.getName(), started[0].getComponent().getClassName());
        // The call screen is built from the very intent the search started, so its extras reach
        // IxleFenActivity.
        return Robolectric.buildActivity(IxleFenActivity.class, started[0]).setup().get();
    }

    /** The app waits; the partner finds it in the queue and sends it an offer. */
    private IxleFenActivity calledByPartner() throws Exception {
        GetUserforCall search = tapSearch().get();
        // Waiting for callPending puts the app in the queue before the partner connects, so the
        // partner is the one that finds the other.
        TestUtil.waitFor(() -> search.callPending, 10000);
        partner = new Partner();
        int partnerId = partner.next().getInt("id");
        // Asked as Priya with its own id, the server lists the waiting app first; that entry's uid
        // is where the offer is addressed.
        int appId = data("ncurlg?uname=Priya&uid=" + partnerId).getJSONObject(0).getInt("uid");
        partner.send(new JSONObject().put("type", "offer").put("to", appId).put("sdp", "v=0").put("uuid", partnerUuid).toString());
        return nextCallScreen(search);
    }

    /** The server lists this user first: the call goes to the next user, with no "didn't find" dialog. */
    @Test
    public void selfListedFirstStillCallsNextUser() throws Exception {
        GetUserforCall search = Robolectric.buildActivity(GetUserforCall.class, new Intent().putExtra("self_username", "Ravi")).setup().get();
        int self = PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", 0);
        // The reply is fed to the listener by hand, with uids as strings: self (say 42) then 43 as
        // Priya; the call must start with extras 43 and "Priya".
        new OnlineUserForCallListener(search).onResponse(new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("uid", String.valueOf(self)).put("uname", "Ravi"))
                .put(new JSONObject().put("uid", String.valueOf(self + 1)).put("uname", "Priya"))));
        Intent call = shadowOf(search).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(self + 1, call.getIntExtra(CipherClient.cuid(), 0));
        assertEquals("Priya", call.getStringExtra(CipherClient.cuname()));
    }

    @Test
    public void callsWaitingPartner() throws Exception {
        partner = new Partner();
        int partnerId = partner.next().getInt("id");
        // The partner queries first and gets an empty list, so it stays queued and the app,
        // searching next, sends the offer.
        assertEquals(0, data("ncurlg?uname=Priya&uid=" + partnerId).length());
        IxleFenActivity call = nextCallScreen(tapSearch().get());

        JSONObject offer = partner.next();
        assertEquals("offer", offer.getString("type"));
        assertTrue(offer.getString(CipherClient.sdp()).startsWith("v=0"));
        // The answer goes back to the id in the offer's from field; the call is up once the remote
        // view turns visible.
        partner.send(new JSONObject().put("type", "answer").put("to", offer.getInt("from")).put("sdp", "v=0").toString());
        TestUtil.waitFor(() -> call.remoteRenderer.getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void partnerCallsWaitingApp() throws Exception {
        IxleFenActivity call = calledByPartner();
        JSONObject answer = partner.next();
        assertEquals("answer", answer.getString("type"));
        assertTrue(answer.getString(CipherClient.sdp()).startsWith("v=0"));
        assertEquals(View.VISIBLE, call.remoteRenderer.getVisibility());
    }

    @Test
    public void connectFailsAfterSixChecks() {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(CipherClient.vcptcc(), "ws://localhost:1").commit();
        GetUserforCall search = tapSearch().get();
        // Checks run at 1.0, 1.5, ... 3.5 s; the sixth gives up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        // At 3.4 s only the checks at 1.0 to 3.0 s have run, five of six, so the search is still
        // connecting; 200 ms more passes 3.5 s and the sixth gives up.
        assertTrue(search.connecting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(search.connecting);
        assertEquals("Something went wrong!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void leavingWhileWaitingLeavesQueue() {
        ActivityController<GetUserforCall> search = tapSearch();
        TestUtil.waitFor(() -> search.get().callPending, 10000);
        // The app's id from the default preferences, or 0 if none is stored.
        int appId = PreferenceManager.getDefaultSharedPreferences(context).getInt("user_id", 0);
        search.pause();
        // While the app still waits this answers [the app]; once it has left, the app is queued anew.
        TestUtil.waitFor(() -> data("ncurlg?uid=" + appId).length() == 0, 10000);
    }

    @Test
    public void switchingCameraTogglesMirrorAndHangUpEnds() throws Exception {
        IxleFenActivity call = calledByPartner();
        // The local preview starts mirrored at scaleX -1, and each camera switch flips the sign.
        assertEquals(-1f, call.localRenderer.getScaleX(), 0);
        call.findViewById(R.id.switch_camera).performClick();
        assertEquals(1f, call.localRenderer.getScaleX(), 0);
        call.findViewById(R.id.switch_camera).performClick();
        assertEquals(-1f, call.localRenderer.getScaleX(), 0);
        call.findViewById(R.id.hang_up).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void reportBlocksPartnerAndEndsCall() throws Exception {
        IxleFenActivity call = calledByPartner();
        call.findViewById(R.id.report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.reportgroup)).check(R.id.report_issue_1);
        dialog.findViewById(R.id.buttonsubmit).performClick();
        assertTrue(call.isFinishing());
        // Polls with the partner's uuid, the one sent in the offer, until the reply has error set
        // to true; an I/O or JSON failure fails the test at once rather than retrying.
        TestUtil.waitFor(() -> {
            try (InputStream in = new URL("http://localhost/iub2?uuid=" + partnerUuid).openStream()) {
                return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getBoolean("error");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }
}
