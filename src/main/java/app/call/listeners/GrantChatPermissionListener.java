/*
 * Dialog button handler for the chat rooms screen that calls AvailableRoomsforChat' static
 * permission check again for the activity it holds.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.AvailableRoomsforChat;

public class GrantChatPermissionListener implements DialogInterface.OnClickListener {
    /**
     * Passed as both arguments of the check.
     */
    public final AvailableRoomsforChat activity;

    public GrantChatPermissionListener(AvailableRoomsforChat activity) {
        this.activity = activity;
    }

    /**
     * The which argument is not read, so any attached button behaves the same.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks for the missing permissions again.
        AvailableRoomsforChat.checkPermissions(activity, activity);
    }
}
