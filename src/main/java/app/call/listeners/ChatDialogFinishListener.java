/*
 * OK-button handler of the chat search's no-user dialog: it clears the activity's pendingRequest
 * flag first, then finishes the activity.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;

public class ChatDialogFinishListener implements DialogInterface.OnClickListener {
    public final GetUseronChat activity;

    public ChatDialogFinishListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingRequest = false;
        activity.finish();
    }
}
