package app.chat.core.common.util;

/** One chat message: type "1" sent by this device, "2" received; time in milliseconds as text. */
public class MessageItem {
    public final String type;
    public final String message;
    public final String time;

    public MessageItem(String type, String message, String time) {
        this.type = type;
        this.message = message;
        this.time = time;
    }
}
