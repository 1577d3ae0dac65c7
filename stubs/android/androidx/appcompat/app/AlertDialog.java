// Stand-in for AppCompat's AlertDialog: only its Builder is used, and that is the framework builder.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog {
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
