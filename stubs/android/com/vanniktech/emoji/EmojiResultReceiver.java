// Stand-in for the emoji library's keyboard result receiver: opens the pending popup once the
// keyboard reports that it is shown.
package com.vanniktech.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public class EmojiResultReceiver extends ResultReceiver {
    public EmojiPopup receiver;

    public EmojiResultReceiver() {
        super(new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null && (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN)) {
            receiver.showAtBottom();
        }
    }
}
