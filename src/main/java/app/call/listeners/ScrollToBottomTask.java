/*
 * Runnable that selects the last row of the activity's chatListView; with 5 rows it selects
 * position 4, scrolling the list to the end.
 */
package app.call.listeners;

import android.widget.ListView;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.MessageChatScreen;

public class ScrollToBottomTask implements Runnable {
    public final MessageChatScreen activity;

    public ScrollToBottomTask(MessageChatScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ListView listView = this.activity.chatListView;
        listView.setSelection(listView.getCount() - 1);
    }
}
