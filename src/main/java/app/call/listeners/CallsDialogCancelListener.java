/*
 * Button handler for a dialog in AvailableRoomsforCalls that only cancels the dialog; Android's
 * cancel runs any attached cancel listener, then dismisses.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.AvailableRoomsforCalls;

public class CallsDialogCancelListener implements DialogInterface.OnClickListener {
    public final AvailableRoomsforCalls activity;

    public CallsDialogCancelListener(AvailableRoomsforCalls activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
