package app.call.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

import d.b.c.a_2;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class OnlineUserRequest extends d.b.c.w.h_2 {
    public final GetUserforCall owner;

    public OnlineUserRequest(GetUserforCall call, int method, String url, JSONObject jsonRequest, d.b.c.q.b_2 listener, d.b.c.q.a_2 errorListener) {
        // jsonRequest is not passed on. Super always gets null, so only the map below is sent.
        super(method, url, null, listener, errorListener);
        this.owner = call;
    }

    /**
     * The only entry is "uid", read from user_id in the default prefs. A missing value is sent as
     * "0".
     */
    @Override
    public Map<String, String> e() throws a_2 {
        HashMap<String, String> params = new HashMap<>();
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(owner);
        params.put("uid", String.valueOf(defaultSharedPreferences.getInt("user_id",0)));
        return params;
    }
}
