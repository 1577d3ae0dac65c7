/*
 * Volley JsonObjectRequest bound to a GetUserforCall activity. Its getParams returns only the
 * caller's "uid", read from the default shared preferences; CallUserRequest builds the same entry
 * plus "uname".
 */
package app.call.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class OnlineUserRequest extends JsonObjectRequest {
    public final GetUserforCall owner;

    public OnlineUserRequest(GetUserforCall call, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.owner = call;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // owner serves as the Context for the preferences lookup and is set in the constructor,
        // before Volley can call getParams.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(owner);
        // An unset "user_id" yields "0".
        params.put("uid", String.valueOf(defaultSharedPreferences.getInt("user_id",0)));
        return params;
    }
}
