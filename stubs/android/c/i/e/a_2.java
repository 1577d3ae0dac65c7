// Stand-in for AndroidX Core's ActivityCompat under its R8 name.
package c.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    /** requestPermissions */
    public static void l(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
