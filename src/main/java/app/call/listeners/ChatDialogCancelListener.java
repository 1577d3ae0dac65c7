/*
 * Button handler for a dialog in AvailableRoomsforChat that cancels the dialog, which fires any
 * attached cancel listener and then dismisses it.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.AvailableRoomsforChat;

public class ChatDialogCancelListener implements DialogInterface.OnClickListener {
    public final AvailableRoomsforChat activity;

    public ChatDialogCancelListener(AvailableRoomsforChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
