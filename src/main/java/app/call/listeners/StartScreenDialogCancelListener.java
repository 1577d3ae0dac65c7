/*
 * Button handler for a dialog in StartScreenActivity that just cancels it; Android's cancel
 * triggers any cancel listener set on the dialog and then dismisses it.
 */
package app.call.listeners;

import android.content.DialogInterface;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.StartScreenActivity;

public class StartScreenDialogCancelListener implements DialogInterface.OnClickListener {
    public final StartScreenActivity activity;

    public StartScreenDialogCancelListener(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
