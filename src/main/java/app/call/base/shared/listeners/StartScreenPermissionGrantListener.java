/*
 * Dialog button handler on the start screen that re-runs StartScreenActivity's static permission
 * check for the activity it was built with.
 */
package app.call.base.shared.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.StartScreenActivity;

public class StartScreenPermissionGrantListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose permissions are checked again; it is passed as both arguments of the
     * check.
     */
    public final StartScreenActivity activity;

    public StartScreenPermissionGrantListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so whichever dialog button this is attached to triggers the
     * check.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks for the missing permissions again.
        StartScreenActivity.checkPermissions(activity, activity);
    }
}
