/*
 * Volley error listener bound to a GetUseronChat activity that takes no action on any error and
 * never reads the activity it holds.
 */
package app.call.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

public class ChatUserErrorListener implements Response.ErrorListener {
    public final GetUseronChat activity;

    public ChatUserErrorListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ignored
    }
}
