/*
 * Loads one partner's chat history as MessageItems, ordered by the table's id column, through its
 * own DatabaseHelper, which close releases.
 */
package app.chat.core.common.util;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** Reads one partner's messages (table "user" + uuid) in the order they were stored. */
public class MessageLoader {
    private final DatabaseHelper helper;
    private final String table;

    public MessageLoader(Context context, String uuid) {
        helper = new DatabaseHelper(context);
        // Quotes the name as an SQL identifier and doubles any inner double quote, so a uuid ab"c
        // gives "userab""c" and cannot break the identifier.
        table = "\"" + ("user" + uuid).replace("\"", "\"\"") + "\"";
    }

    public List<MessageItem> load() {
        List<MessageItem> items = new ArrayList<>();
        // The try-with-resources closes the cursor even if reading fails; a table that does not
        // exist makes query throw instead of returning an empty list.
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"type", "message", "time"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                items.add(new MessageItem(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return items;
    }

    public void close() {
        // Call after the last load.
        helper.close();
    }
}
