package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

public class ChatUserErrorIgnoreListener implements d.b.c.q.a_2 {
    public final GetUseronChat activity;

    public ChatUserErrorIgnoreListener(GetUseronChat activity) {
        this.activity = activity;
    }

    /**
     * Failures are dropped without logging or any change to the activity.
     */
    @Override
    public void a(d.b.c.u error) {
        // ignored
    }
}
