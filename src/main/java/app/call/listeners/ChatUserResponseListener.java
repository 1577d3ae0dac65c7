package app.call.listeners;

import android.app.AlertDialog;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import k.a.a_2;
import k.a.c_2;

/**
 * Chat counterpart of the call listener. Users are matched by device uuid, not user_id.
 */
public class ChatUserResponseListener implements d.b.c.q.b_2 {
    public final GetUseronChat activity;

    public ChatUserResponseListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        c_2 mainData = (c_2) o;
        try {
            a_2 dataArray = mainData.getJSONArray("data");
            if (dataArray.i() == 0) {

                // Empty data only sets pendingRequest. No dialog is shown and no message is sent.
                this.activity.pendingRequest = true;

            } else {
                c_2 firstUser = dataArray.e(0);
                String userId = firstUser.getString("uuid");
                // An entry that is this device is passed over for the next one; the dialog appears
                // only when no other user is listed.
                for (int i = 1; i < dataArray.i() && userId.equalsIgnoreCase(MyApplication.deviceId); i++) {
                    userId = dataArray.e(i).getString("uuid");
                }
                if (!userId.equalsIgnoreCase(MyApplication.deviceId)) {
                    activity.sendNewMessage(userId);
                } else {
                    // the only online user found is this device
                    new AlertDialog.Builder(activity)
                            .setMessage("Right Now We didn't find any online user please try in sometime.")
                            .setPositiveButton("OK", new ChatDialogFinishListener(activity)).show();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
