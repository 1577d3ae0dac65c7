package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

public class ChatUserErrorListener implements d.b.c.q.a_2 {
    public final GetUseronChat activity;

    public ChatUserErrorListener(GetUseronChat activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped; pendingRequest and the screen stay as they were.
     */
    @Override
    public void a(d.b.c.u error) {
        // ignored
    }
}
