/*
 * Volley error listener bound to a GetUserforCall activity that reacts to no failure: it keeps the
 * activity reference but never touches it.
 */
package app.call.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

public class CallUserErrorListener implements Response.ErrorListener {
    public final GetUserforCall activity;

    public CallUserErrorListener(GetUserforCall activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ignoring errors here
    }
}
