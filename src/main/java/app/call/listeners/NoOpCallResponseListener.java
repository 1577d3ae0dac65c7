/*
 * Volley success listener bound to a GetUserforCall activity; it holds the activity but neither
 * reads it nor looks at the JSON reply.
 */
package app.call.listeners;

import com.android.volley.Response;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

import org.json.JSONObject;

public class NoOpCallResponseListener implements Response.Listener<JSONObject> {
    public final GetUserforCall activity;

    public NoOpCallResponseListener(GetUserforCall activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reply is ignored. Nothing reacts to success.
    }
}
