// Stand-in for the emoji library's keyboard result receiver: opens the pending popup once the
// keyboard reports that it is shown.
package d.i.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public class g_2 extends ResultReceiver {
    public e_2 a;

    public g_2() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (a != null && (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN)) {
            a.showAtBottom();
        }
    }
}
