/*
 * Volley error listener for a GetUseronChat request that drops every failure, changing no state
 * and showing nothing; its stored activity is never read.
 */
package app.call.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

public class ChatUserErrorIgnoreListener implements Response.ErrorListener {
    public final GetUseronChat activity;

    public ChatUserErrorIgnoreListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ignored
    }
}
