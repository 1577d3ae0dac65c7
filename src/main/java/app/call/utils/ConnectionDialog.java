/*
 * A dialog kept in one static field that every Builder shares, so any builder can dismiss
 * whichever dialog was stored last.
 */
package app.call.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds the dialog shown while the signaling connection is being made.
 */
public class ConnectionDialog {
    /**
     * One slot for the whole process, not one per builder.
     */
    public static Dialog dialog;
    public ConnectionDialog(Builder builder, Void unused) {
    }

    public static class Builder {
        public final Context context;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing when no dialog is stored or it is already hidden, so repeated calls are
         * harmless.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
