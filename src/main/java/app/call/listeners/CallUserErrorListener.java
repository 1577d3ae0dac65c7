package app.call.listeners;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

public class CallUserErrorListener implements d.b.c.q.a_2 {
    public final GetUserforCall activity;

    public CallUserErrorListener(GetUserforCall activity) {
        this.activity = activity;
    }

    /**
     * Errors are dropped: no flag changes and the user sees nothing.
     */
    @Override
    public void a(d.b.c.u error) {
        // ignoring errors here
    }
}
