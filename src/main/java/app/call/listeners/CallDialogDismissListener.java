/*
 * Handles the OK button of the call search's no-user dialog: it clears the activity's callPending
 * flag, then finishes the activity.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;

public class CallDialogDismissListener implements DialogInterface.OnClickListener {
    public final GetUserforCall activity;

    public CallDialogDismissListener(GetUserforCall activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.callPending = false;
        this.activity.finish();
    }
}
