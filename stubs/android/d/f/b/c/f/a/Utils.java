// Stand-in for the static helpers R8 gathered into one class of this package: default-prefs strings,
// the network check, the chat time text, a not-null check and the emoji popup's keyboard condition.
package d.f.b.c.f.a;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static String getPreference(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static void putPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** "hh:mm AM" of a time in milliseconds given as text. */
    public static String formatTime(String millis) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** True in landscape for a field that still allows the full-screen keyboard. */
    public static boolean shouldOverrideRegularCondition(Context context, EditText editText) {
        return (editText.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
