// Stand-in for AppCompat's AppCompatActivity under its R8 name: t() is the support action bar.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
    /** Null when the window has no action bar. */
    public a_2 t() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
