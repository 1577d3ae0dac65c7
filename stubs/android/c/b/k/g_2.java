// Stand-in for AppCompat's AlertDialog under its R8 name: its builder (a_2) fills a framework AlertDialog.
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class g_2 {
    /** The builder's parameters: f title, h message, i/j positive button, k/l negative button. */
    public static class b_2 {
        public CharSequence f, h, i, k;
        public DialogInterface.OnClickListener j, l;
    }

    public static class a_2 {
        public final b_2 a = new b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds and shows the dialog. */
        public AlertDialog b() {
            return new AlertDialog.Builder(context).setTitle(a.f).setMessage(a.h)
                    .setPositiveButton(a.i, a.j).setNegativeButton(a.k, a.l).show();
        }
    }
}
