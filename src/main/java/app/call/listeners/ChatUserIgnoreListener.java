/*
 * Volley success listener bound to a GetUseronChat activity; it keeps a reference to that activity
 * but reads neither it nor the response.
 */
package app.call.listeners;

import com.android.volley.Response;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

import org.json.JSONObject;

public class ChatUserIgnoreListener implements Response.Listener<JSONObject> {
    public final GetUseronChat activity;

    public ChatUserIgnoreListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reply is ignored. Nothing reacts to success.
    }
}
