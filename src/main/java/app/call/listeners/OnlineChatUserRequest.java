package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import d.b.c.a_2;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class OnlineChatUserRequest extends d.b.c.w.h_2 {
    public final GetUseronChat owner;

    public OnlineChatUserRequest(GetUseronChat chat, int method, String url, JSONObject jsonRequest, d.b.c.q.b_2 listener, d.b.c.q.a_2 errorListener) {
        // jsonRequest is not passed on. Super always gets null, so only the map below is sent.
        super(method, url, null, listener, errorListener);
        this.owner = chat;
    }

    /**
     * Sends only "uuid", the device id from MyApplication. A null deviceId is put in as null.
     */
    @Override
    public Map<String, String> e() throws a_2 {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", MyApplication.deviceId);
        return map;
    }
}
