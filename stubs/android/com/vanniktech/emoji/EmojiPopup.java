// Stand-in for the emoji library's popup: a row of the installed provider's emoji shown over the
// bottom of the root view; a tapped emoji goes into the EditText at its cursor.
package com.vanniktech.emoji;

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

public class EmojiPopup {
    public final View rootView;
    public final Activity context;
    public final PopupWindow popupWindow;
    public final EditText emojiEditText;
    /** Set while the popup waits for the keyboard to report that it is shown. */
    public boolean isPendingOpen;
    /** The popup's listeners; the app sets none. */
    public Object onEmojiPopupShownListener, onSoftKeyboardCloseListener, onSoftKeyboardOpenListener,
            onEmojiBackspaceClickListener, onEmojiClickListener, onEmojiPopupDismissListener;
    /** The EditText's imeOptions before the popup changed them; -1 when unchanged. */
    public int originalImeOptions = -1;
    public final EmojiResultReceiver emojiResultReceiver = new EmojiResultReceiver();

    public EmojiPopup(View rootView, EditText editText, Object recentEmoji, Object variantEmoji, int backgroundColor,
                      int iconColor, int selectedIconColor, int dividerColor, Object pageTransformer) {
        this.rootView = rootView;
        Context context = rootView.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        this.context = (Activity) context;
        emojiEditText = editText;
        LinearLayout row = new LinearLayout(this.context);
        for (final String emoji : EmojiManager.getInstance().provider.a()) {
            TextView item = new TextView(this.context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(v -> {
                int start = Math.max(emojiEditText.getSelectionStart(), 0);
                int end = Math.max(emojiEditText.getSelectionEnd(), 0);
                emojiEditText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
            });
            row.addView(item);
        }
        popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(() -> {
            if (originalImeOptions != -1) {
                emojiEditText.setImeOptions(originalImeOptions);
                ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).restartInput(emojiEditText);
                originalImeOptions = -1;
            }
        });
    }

    void showAtBottom() {
        isPendingOpen = false;
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
