/*
 * Loading dialog kept in one static field that every Builder shares, so any builder can dismiss
 * the dialog stored last.
 */
package com.admodule.core.ads.helpers;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds the loading dialog shown while an interstitial is being opened.
 */
public class TaskRunner {
    /**
     * Process-wide, not per builder.
     */
    public static Dialog dialog;
    public TaskRunner(Builder loader) {
    }

    public static class Builder {
        public final Context context;
        public boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Safe to call repeatedly: it does nothing when no dialog is stored or it is already
         * hidden.
         */
        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
