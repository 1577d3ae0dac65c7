/*
 * Turns a list of online users into an outgoing video call. After choosing a peer it sets the
 * CipherClient.eligibilty() preference to true. It then starts IxleFenActivity with the peer's uid
 * and uname as extras. When only this user is listed, a dialog appears whose OK button is
 * CallDialogDismissListener.
 */
package app.call.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.GetUserforCall;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Starts a call with the first entry of "data" that is not this user.
 */
public class OnlineUserForCallListener implements Response.Listener<JSONObject> {
    public final GetUserforCall activity;

    public OnlineUserForCallListener(GetUserforCall activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject mainData) {
        try {
            JSONArray dataArray = mainData.getJSONArray("data");
            if (dataArray.length() == 0) {
                // An empty list only sets callPending to true and returns, with no dialog and no
                // activity.
                this.activity.callPending = true;
                return;
            }
            JSONObject firstUser = dataArray.getJSONObject(0);
            String uid = firstUser.getString("uid");
            String uname = firstUser.getString("uname");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // A missing "user_id" gives 0, so only an entry with uid "0" would count as self.
            int ownId = prefs.getInt("user_id",0);
            // An entry that is this user is passed over for the next one.
            for (int i = 1; i < dataArray.length() && uid.equalsIgnoreCase(String.valueOf(ownId)); i++) {
                firstUser = dataArray.getJSONObject(i);
                uid = firstUser.getString("uid");
                uname = firstUser.getString("uname");
            }
            // Example: ownId 7 with uids ["7", "12", "9"] reads "12" at i=1 and the loop stops, so
            // the call goes to 12 with its uname; with only ["7"] the loop never runs and this
            // test fails.
            if (!uid.equalsIgnoreCase(String.valueOf(ownId))) {
                // This is the private file named after the package, not the default preferences
                // that hold "user_id".
                SharedPreferences prefsShared = activity.getSharedPreferences(activity.getPackageName(),Context.MODE_PRIVATE);
                prefsShared.edit().putBoolean(CipherClient.eligibilty(),true).apply();

                Intent intent = new Intent(activity, IxleFenActivity.class);
                intent.putExtra(CipherClient.init(),true);
                // uid is parsed as an int here; a non-numeric value throws NumberFormatException,
                // which the outer catch prints.
                intent.putExtra(CipherClient.cuid(), Integer.parseInt(uid));
                intent.putExtra(CipherClient.cuname(), uname);
                intent.putExtra(CipherClient.cuimg(), "");
                intent.putExtra(CipherClient.ivcall(), true);
                activity.startActivity(intent);
            } else {
                // the only online user found is this user
                new AlertDialog.Builder(activity)
                        .setMessage("Right Now We didn't find any online user please try in sometime.")
                        .setPositiveButton("OK", new CallDialogDismissListener(activity)).show();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
