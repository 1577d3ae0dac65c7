/*
 * Volley JsonObjectRequest bound to a GetUseronChat activity. Its getParams identifies the caller
 * by device rather than by account, returning one "uuid" entry set to MyApplication.deviceId.
 */
package app.call.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class ChatUuidRequest extends JsonObjectRequest {
    public final GetUseronChat owner;

    public ChatUuidRequest(GetUseronChat chat, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.owner = chat;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> map = new HashMap<>();
        // A fresh map is built on each call, so a later change to deviceId shows up in the next
        // getParams result.
        map.put("uuid", MyApplication.deviceId);
        return map;
    }
}
