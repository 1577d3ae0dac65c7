// Stand-in for the emoji library's popup: a row of the installed provider's emoji shown over the
// bottom of the root view; a tapped emoji goes into the EditText at its cursor.
package d.i.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class e_2 {
    public final View rootView;
    public final Activity b;
    public final PopupWindow f;
    public final EditText g;
    /** Set while the popup waits for the keyboard to report that it is shown. */
    public boolean h;
    /** The library's popup listeners; the app sets none. */
    public Object j, k, l, m, n, o;
    /** The EditText's imeOptions before the popup changed them; -1 when unchanged. */
    public int p = -1;
    public final g_2 q = new g_2();

    public e_2(View rootView, EditText editText, Object recentEmoji, Object variantEmoji, int backgroundColor,
               int iconColor, int selectedIconColor, int dividerColor, Object pageTransformer) {
        this.rootView = rootView;
        Context context = rootView.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        b = (Activity) context;
        g = editText;
        LinearLayout row = new LinearLayout(b);
        for (final String emoji : c_2.f.provider.a()) {
            TextView item = new TextView(b);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> {
                int start = Math.max(g.getSelectionStart(), 0);
                int end = Math.max(g.getSelectionEnd(), 0);
                g.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            });
            row.addView(item);
        }
        f = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        f.setOnDismissListener(() -> {
            if (p != -1) {
                g.setImeOptions(p);
                ((InputMethodManager) b.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(g);
                p = -1;
            }
        });
    }

    void showAtBottom() {
        h = false;
        f.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void a() {
        f.dismiss();
    }

    public boolean b() {
        return f.isShowing();
    }
}
