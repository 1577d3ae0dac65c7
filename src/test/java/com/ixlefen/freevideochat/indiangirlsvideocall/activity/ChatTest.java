/*
 * Drives the text chat screens against a local HTTP backend and an MQTT broker on localhost:1883,
 * with a second Paho client acting as the partner under its own random id. Whatever the app
 * publishes to that id is parsed into the inbox queue, and the partner answers by publishing to
 * the device id. Helpers walk the app from chat type through rooms to the search screen, replay
 * the MQTTService start by hand, and read the chat database to check what was stored. The static
 * MQTTService.client is cleared before each test and disconnected after, so no connection carries
 * over.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static com.ixlefen.freevideochat.indiangirlsvideocall.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;
import com.ixlefen.freevideochat.indiangirlsvideocall.utils.MQTTService;

import app.call.listeners.ChatUserResponseListener;
import app.chat.core.common.util.DatabaseHelper;
import app.chat.core.common.util.MessageItem;
import app.chat.core.common.util.MessageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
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
import org.robolectric.shadows.ShadowToast;
import d.f.b.c.f.a.Utils;

/** Text chat against the backend stand-in; a second MQTT client plays the partner. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * This device's id, which is also the topic the partner publishes to.
     */
    private String me;
    /**
     * JUnit builds a new instance per test, so each test gets a fresh partner id and its own queue
     * entries and table.
     */
    private final String partner = "peer-" + UUID.randomUUID();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on the Paho callback thread and read on the test thread, hence a thread-safe blocking
     * queue.
     */
    private final BlockingQueue<JSONObject> inbox = new LinkedBlockingQueue<>();
    private MqttClient peer;

    @Before
    public void setUp() throws Exception {
        me = MyApplication.deviceId;
        // Cleared so the app opens a new connection instead of reusing one left from another test.
        MQTTService.client = null;
        peer = new MqttClient("tcp://localhost:1883", partner, new MemoryPersistence());
        peer.connect();
        peer.subscribe(partner, 1, (topic, m) -> inbox.add(new JSONObject(m.toString())));
    }

    @After
    public void tearDown() throws Exception {
        if (MQTTService.client != null) {
            MQTTService.client.disconnect();
        }
        MQTTService.client = null;
        peer.disconnect();
        peer.close();
    }

    @Test
    public void appFindsWaitingPartner() throws Exception {
        // The lookup under the partner's id is polled until it lists nobody else, so the app's
        // search that follows can only find the partner.
        waitFor(() -> get("/cturlg?uuid=" + partner).contains("[]"), 5000); // queued alone
        GetUseronChat search = openSearch().get();
        search.splashImage.performClick();
        // On finding the partner, the app publishes c = new with its own id to the partner's
        // topic.
        JSONObject hello = receive();
        assertEquals("new", hello.getString("c"));
        assertEquals(me, hello.getString("uuid"));
        // The partner's ack with a name moves the app on to MessageChatScreen, which receives the
        // partner's id and name as extras.
        peer.publish(me, msg("ack", "Riya"), 1, false);
        Intent chat = nextActivity(MessageChatScreen.class);
        assertEquals(partner, chat.getStringExtra("uuid"));
        assertEquals("Riya", chat.getStringExtra("nm"));
    }

    /** The server lists this device first: "new" goes to the next user, with no "didn't find" dialog. */
    @Test
    public void selfListedFirstStillMeetsNextUser() throws Exception {
        GetUseronChat search = openSearch().get();
        // Feeding the response straight to the listener skips the network and puts this device
        // first in the list.
        new ChatUserResponseListener(search).onResponse(new JSONObject("{\"data\":[{\"uuid\":\"" + me + "\"},{\"uuid\":\"" + partner + "\"}]}"));
        JSONObject hello = receive();
        assertEquals("new", hello.getString("c"));
        assertEquals(me, hello.getString("uuid"));
    }

    @Test
    public void partnerFindsWaitingApp() throws Exception {
        // Here the partner initiates, so the app must answer with an ack carrying the name set in
        // matchByPartner and keep the partner in the users table.
        MessageChatScreen chat = matchByPartner();
        JSONObject ack = receive();
        assertEquals("ack", ack.getString("c"));
        assertEquals("Ravi", ack.getString("nm"));
        assertEquals("Riya", chat.usernameText.getText().toString());
        assertEquals(1, rows("users", "fuuid = ?", partner));
    }

    @Test
    public void messagesGoBothWaysStoredAndShown() throws Exception {
        MessageChatScreen chat = matchByPartner();
        receive(); // the ack
        chat.messageInput.setText("hello");
        chat.sendButton.performClick();
        JSONObject sent = receive();
        assertEquals("ch", sent.getString("c"));
        assertEquals("hello", sent.getString("ms"));
        // The partner's reply is published raw, with c = ch and the text under ms.
        peer.publish(me, ("{\"c\":\"ch\",\"uuid\":\"" + partner + "\",\"ms\":\"hi there\"}").getBytes(), 1, false);
        // Two adapter entries, one sent and one received, show the reply reached the screen.
        waitFor(() -> chat.chatAdapter.getCount() == 2, 5000);
        List<MessageItem> stored = stored();
        // The sent message is stored first with type 1 and the received one second with type 2.
        assertEquals("1", stored.get(0).type);
        assertEquals("2", stored.get(1).type);
        assertEquals("hi there", stored.get(1).message);
        TextView shown = chat.chatAdapter.getView(1, null, chat.chatListView).findViewById(R.id.message_their);
        assertEquals("hi there", shown.getText().toString());
        // No row with isread 0 is left in the partner's table, user plus the id, so the received
        // message was marked read while the chat was open.
        assertEquals(0, rows("\"user" + partner + "\"", "isread = ?", "0"));
    }

    @Test
    public void sendRefusesEmptyBannedAndOffline() {
        // The banned word is stored in lower case, yet "buy SPAM" is refused below, so matching
        // ignores case.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putStringSet("array_responce", Set.of("spam")).commit();
        // chatScreen opens the chat with no MQTT connection, which the offline case below needs.
        MessageChatScreen chat = chatScreen();
        chat.messageInput.setText("  ");
        chat.sendButton.performClick();
        assertEquals("Enter message.", ShadowToast.getTextOfLatestToast());
        chat.messageInput.setText("buy SPAM");
        chat.sendButton.performClick();
        assertEquals("Your text contains invalid words", ShadowToast.getTextOfLatestToast());
        // A refused message also clears the input.
        assertEquals("", chat.messageInput.getText().toString());
        chat.messageInput.setText("hello");
        chat.sendButton.performClick();
        assertEquals("You are not connected to our server. Try again.", ShadowToast.getTextOfLatestToast());
        // Sending while offline asks for the MQTT service to start again, and none of the three
        // attempts reaches the database.
        assertNotNull(shadowOf(app).getNextStartedService());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void reportTellsServerDeletesAndCloses() throws Exception {
        MessageChatScreen chat = matchByPartner();
        chat.reportButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.report_issue_1)).setChecked(true);
        dialog.findViewById(R.id.buttonsubmit).performClick();
        // Submitting finishes the screen and deletes the partner's row at once, while the server's
        // answer and its toast come later, hence the wait.
        assertTrue(chat.isFinishing());
        assertEquals(0, rows("users", "fuuid = ?", partner));
        waitFor(() -> "User Reported & Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The backend now answers true for the partner under /iub2.
        assertTrue(get("/iub2?uuid=" + partner).contains("true"));
    }

    @Test
    public void leavingWhileWaitingSendsCturld() throws Exception {
        drainQueue();
        ActivityController<GetUseronChat> search = openSearch();
        search.get().splashImage.performClick();
        // pendingRequest turns true once the app has queued itself and is waiting.
        waitFor(() -> search.get().pendingRequest, 5000);
        search.get().onBackPressed();
        assertTrue(search.get().isFinishing());
        search.pause();
        Thread.sleep(1000);
        // An empty lookup after leaving shows the app removed itself from the queue; the partner's
        // entry is then removed too.
        assertEquals("{\"data\":[]}", get("/cturlg?uuid=" + partner));
        get("/cturld?uuid=" + partner);
    }

    @Test
    public void failedConnectIsRetriedOnNextStart() {
        // An unresolvable host makes the first connect fail.
        server("http://nohost.invalid");
        MyApplication.instance.startMqttService(true);
        Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0);
        // The failed attempt leaves client null and counts one retry.
        waitFor(() -> MQTTService.retryCount == 1 && MQTTService.client == null, 10000);
        server("http://localhost");
        // With the address back on localhost, the next start connects.
        MyApplication.instance.startMqttService(true);
        connect();
    }

    @Test
    public void profileSavesAndRefusesEmptyName() {
        ActivityController<TypeofChatSelection> type = Robolectric.buildActivity(TypeofChatSelection.class).setup();
        type.get().findViewById(R.id.chat_profile).performClick();
        ChatUserInformation profile = Robolectric.buildActivity(ChatUserInformation.class, nextActivity(ChatUserInformation.class)).setup().get();
        profile.saveButton.performClick();
        // An empty name is refused with a dialog, and the screen stays open.
        assertEquals("Enter Name", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(profile.isFinishing());
        profile.userNameInput.setText("Asha");
        // With the female icon chosen, the stored gndr is "0", and ctr is IN although no country
        // was picked.
        profile.femaleIcon.performClick();
        profile.saveButton.performClick();
        assertTrue(profile.isFinishing());
        assertEquals("Asha", PreferenceManager.getDefaultSharedPreferences(app).getString("nm", null));
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(app).getString("gndr", null));
        assertEquals("IN", PreferenceManager.getDefaultSharedPreferences(app).getString("ctr", null));
    }

    @Test
    public void emojiButtonOpensPopupOverChat() {
        MessageChatScreen chat = chatScreen();
        // Robolectric's keyboard reports nothing to the ResultReceiver: play the keyboard that does
        shadowOf(app.getSystemService(InputMethodManager.class)).setSoftInputVisibilityHandler(shown -> {
            if (shown) chat.emojiPopup.emojiResultReceiver.send(InputMethodManager.RESULT_SHOWN, null);
        });
        chat.emojiButton.performClick();
        waitFor(() -> chat.emojiPopup.isShowing(), 2000);
        // The popup is anchored on the chat's layout_root view.
        assertSame(chat.findViewById(R.id.layout_root), chat.emojiPopup.rootView);
    }

    /** Type of chat -> chat rooms -> first room -> the search screen, with MQTT connected. */
    private ActivityController<GetUseronChat> openSearch() {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        Robolectric.buildActivity(TypeofChatSelection.class).setup().get().findViewById(R.id.chat_rooms).performClick();
        AvailableRoomsforChat rooms = Robolectric.buildActivity(AvailableRoomsforChat.class, nextActivity(AvailableRoomsforChat.class)).setup().get();
        ((ViewGroup) rooms.findViewById(R.id.chat_rooms_list)).getChildAt(0).performClick();
        ActivityController<GetUseronChat> search = Robolectric.buildActivity(GetUseronChat.class, nextActivity(GetUseronChat.class)).setup();
        // connect runs after the search screen is built because that setup is what asks for the
        // service start.
        connect();
        return search;
    }

    /** Runs the service start the app asked for, as a device would, until MQTT is connected. */
    private void connect() {
        // Robolectric records a service start instead of running it, so the recorded intent is
        // replayed through create and startCommand.
        Robolectric.buildService(MQTTService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0);
        waitFor(() -> MQTTService.client != null && MQTTService.client.isConnected(), 10000);
    }

    /** The app waits; the partner takes it from the queue and sends "new"; the chat opens. */
    private MessageChatScreen matchByPartner() throws Exception {
        Utils.putPreference(app, "nm", "Ravi");
        // Emptying the queue first lets the partner's lookup below find this device and nobody
        // left from earlier.
        drainQueue();
        GetUseronChat search = openSearch().get();
        search.splashImage.performClick();
        waitFor(() -> search.pendingRequest, 5000);
        // The partner's lookup lists this device's id, so the app is queued and can be picked.
        assertTrue(get("/cturlg?uuid=" + partner).contains(me));
        peer.publish(me, msg("new", "Riya"), 1, false);
        Intent chat = nextActivity(MessageChatScreen.class);
        // The incoming "new" clears pendingRequest before the chat opens.
        assertFalse(search.pendingRequest);
        return Robolectric.buildActivity(MessageChatScreen.class, chat).setup().get();
    }

    private void drainQueue() throws Exception {
        // Polls until nobody else is listed, then calls /cturld for the partner so nothing of the
        // partner's stays queued.
        waitFor(() -> get("/cturlg?uuid=" + partner).contains("[]"), 5000);
        get("/cturld?uuid=" + partner);
    }

    private void server(String url) {
        // Sets the ixlefen key in the app's preferences, which decides the address the MQTT start
        // reaches in failedConnectIsRetriedOnNextStart.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("ixlefen", url).commit();
    }

    private MessageChatScreen chatScreen() {
        try (DatabaseHelper db = new DatabaseHelper(app)) {
            // No match has created the partner's message table here, so it is made by hand. It is
            // named user plus the partner id, quoted because the id contains dashes.
            db.getWritableDatabase().execSQL("CREATE TABLE \"user" + partner + "\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
        }
        return Robolectric.buildActivity(MessageChatScreen.class, new Intent(app, MessageChatScreen.class).putExtra("uuid", partner)).setup().get();
    }

    private Intent nextActivity(Class<? extends Activity> type) {
        // Waiting uses peek so the intent is not consumed; the next line takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails if the app started some screen other than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private JSONObject receive() throws Exception {
        waitFor(() -> !inbox.isEmpty(), 5000);
        // After the wait the queue holds an item, so the poll returns without blocking.
        return inbox.poll(1, TimeUnit.SECONDS);
    }

    private byte[] msg(String command, String name) {
        // Builds a partner message with the given command under c and name under nm, plus the
        // partner id and fixed ctr and gndr values.
        return ("{\"c\":\"" + command + "\",\"uuid\":\"" + partner + "\",\"nm\":\"" + name + "\",\"ctr\":\"IN\",\"gndr\":\"0\"}").getBytes();
    }

    private List<MessageItem> stored() {
        // The loader is closed after loading so no database handle stays open into later tests.
        MessageLoader loader = new MessageLoader(app, partner);
        List<MessageItem> items = loader.load();
        loader.close();
        return items;
    }

    private int rows(String table, String where, String arg) {
        try (DatabaseHelper db = new DatabaseHelper(app)) {
            // queryNumEntries counts rows matching the where clause, with the single argument
            // bound to its ?.
            return (int) DatabaseUtils.queryNumEntries(db.getReadableDatabase(), table, where, new String[]{arg});
        }
    }

    private static String get(String path) {
        try (InputStream in = new URL("http://localhost" + path).openStream()) {
            // Reads with the platform default charset. Any I/O failure becomes an AssertionError,
            // so this can be called inside waitFor's lambdas, which cannot throw checked
            // exceptions.
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
