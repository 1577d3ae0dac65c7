package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

import org.json.JSONObject;

public class ChatUserIgnoreListener implements d.b.c.q.b_2 {
    public final GetUseronChat activity;

    public ChatUserIgnoreListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // The reply is cast and then ignored. Nothing reacts to success.
        JSONObject mainData = (JSONObject) o;
    }
}
