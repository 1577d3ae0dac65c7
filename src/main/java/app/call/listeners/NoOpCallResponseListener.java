package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

import org.json.JSONObject;

public class NoOpCallResponseListener implements d.b.c.q.b_2 {
    public final GetUserforCall activity;

    public NoOpCallResponseListener(GetUserforCall activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        // The reply is cast and then ignored. Nothing reacts to success.
        JSONObject mainData = (JSONObject) o;
    }
}
