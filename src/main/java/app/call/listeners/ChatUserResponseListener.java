/*
 * Handles the list of online chat users. It reads the "data" array and picks the first "uuid" that
 * differs from MyApplication.deviceId. That id goes to the activity's sendNewMessage; otherwise a
 * dialog appears whose OK button is ChatDialogFinishListener.
 */
package app.call.listeners;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUseronChat;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatUserResponseListener implements Response.Listener<JSONObject> {
    public final GetUseronChat activity;

    public ChatUserResponseListener(GetUseronChat activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject mainData) {
        try {
            JSONArray dataArray = mainData.getJSONArray("data");
            if (dataArray.length() == 0) {

                // An empty list only sets pendingRequest to true and shows no dialog, unlike the
                // self-only case below.
                this.activity.pendingRequest = true;

            } else {
                JSONObject firstUser = dataArray.getJSONObject(0);
                String userId = firstUser.getString("uuid");
                // An entry that is this device is passed over for the next one; the dialog appears
                // only when no other user is listed.
                for (int i = 1; i < dataArray.length() && userId.equalsIgnoreCase(MyApplication.deviceId); i++) {
                    userId = dataArray.getJSONObject(i).getString("uuid");
                }
                // Example: deviceId "a" with uuids ["A", "b"] skips "A" in the case-insensitive
                // match and sends to "b"; with only ["A"] the loop never runs and the dialog
                // shows.
                if (!userId.equalsIgnoreCase(MyApplication.deviceId)) {
                    activity.sendNewMessage(userId);
                } else {
                    // the only online user found is this device
                    new AlertDialog.Builder(activity)
                            .setMessage("Right Now We didn't find any online user please try in sometime.")
                            .setPositiveButton("OK", new ChatDialogFinishListener(activity)).show();
                }
            }
        } catch (Exception e) {
            // A missing "data" or "uuid" key, or any other exception, is only printed, so neither
            // a message nor a dialog follows.
            e.printStackTrace();
        }
    }
}
