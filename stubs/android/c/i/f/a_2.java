// Stand-in for AndroidX Core's ContextCompat under its R8 name.
package c.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
