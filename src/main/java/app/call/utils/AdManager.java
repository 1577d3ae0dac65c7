package app.call.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import d.e.a.d.a.l;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

import java.net.URI;

/**
 * The signaling client: one WebSocket to the address the config hands out (info_rtc, stored as
 * vcptcc). The server first sends this client its user id ({"type":"id","id":N}), then relays
 * each message carrying "to" to that user with "from" added. Offers and answers carry the SDP and
 * the sender's device id ("uuid", which a report names).
 */
public class AdManager {
    public static AdManager instance;
    public static l connection;
    public ConnectionListener connectionListener;
    /** The open call screen, which an incoming answer reaches. */
    public IxleFenActivity callScreen;
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Opens a new connection in the background. Its connected flag turns true once the user id has
     * been stored as user_id in the default prefs.
     */
    public l connect(String name, Activity activity) {
        context = activity.getApplicationContext();
        String address = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.vcptcc(), "");
        if (connection != null) {
            connection.close();
        }
        connection = new l(URI.create(address)) {
            @Override
            public void onMessage(String text) {
                receive(this, text);
            }
        };
        connection.connect();
        return connection;
    }

    /** Runs on the socket's thread; offers and answers are handed to the main thread. */
    public void receive(l socket, String text) {
        try {
            final JSONObject message = new JSONObject(text);
            final String type = message.getString("type");
            if (type.equals("id")) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("user_id", message.getInt("id")).commit();
                socket.connected = true;
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type.equals("offer")) {
                            connectionListener.launchIxleFen(message, true);
                        } else if (type.equals("answer") && callScreen != null) {
                            // An answer after the call screen has closed is dropped.
                            callScreen.setRemote(message, SessionDescription.Type.ANSWER);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveUserName(String name, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("self_username", name).apply();
    }

    /** The call is always a video call to remoteUserId, which targetId also names. */
    public void sendOffer(SessionDescription description, JSONObject message, int remoteUserId, Boolean isVideoCall, String targetId) throws JSONException {
        send(message, "offer", remoteUserId);
    }

    public void sendAnswer(SessionDescription description, JSONObject message, int remoteUserId) throws JSONException {
        send(message, "answer", remoteUserId);
    }

    public void send(JSONObject message, String type, int to) throws JSONException {
        message.put("type", type).put("to", to).put("uuid", MyApplication.deviceId);
        connection.send(message.toString());
    }
}
