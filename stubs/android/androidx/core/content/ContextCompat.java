// Stand-in for AndroidX Core's ContextCompat: the framework permission check (API 23+).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
