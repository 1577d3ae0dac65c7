/*
 * Dialog button handler for the video-call rooms screen that calls AvailableRoomsforCalls' static
 * permission check again for the activity it holds.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.AvailableRoomsforCalls;

public class GrantCallPermissionListener implements DialogInterface.OnClickListener {
    /**
     * Passed as both arguments of the check.
     */
    public final AvailableRoomsforCalls activity;

    public GrantCallPermissionListener(AvailableRoomsforCalls activity) {
        this.activity = activity;
    }

    /**
     * Any button this handler is set on runs the same check, since which is never read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks for the missing permissions again.
        AvailableRoomsforCalls.checkPermissions(activity, activity);
    }
}
