package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

public class CallUserErrorIgnoreListener implements d.b.c.q.a_2 {
    public final GetUserforCall activity;

    public CallUserErrorIgnoreListener(GetUserforCall activity) {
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
