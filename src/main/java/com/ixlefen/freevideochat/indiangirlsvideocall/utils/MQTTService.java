/*
 * Keeps one shared MQTT connection for chat signalling and turns incoming messages into app
 * broadcasts and stored chat rows. Starting the service runs connect on a new thread. connect
 * builds the static client from a stored, decoded server address and a persistent client ID, and
 * registers this service as the client's callback. messageArrived reads each JSON payload by its
 * "c" command; chat messages that pass the keyword filter are written to the sender's table and
 * the users list before a refresh broadcast. publish uses the same static client from anywhere;
 * connectionLost drops the client so that a later connect can build a new one.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.chat.core.common.util.DatabaseHelper;
import app.livechat.common.internal.utils.MqttConnectListener;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service implements MqttCallback {

    public static String clientId;

    /**
     * Static so that publish can use it without a service instance; null means connect may build a
     * new client.
     */
    public static MqttAndroidClient client;


    /**
     * Counts connect calls that reached client.connect; it is reset when the service is created
     * and when the retry limit is hit.
     */
    public static int retryCount;


    /**
     * Returns true only when the message was handed to a connected client; otherwise it asks for a
     * service start and returns false, so callers must resend later. The text is encoded with the
     * platform default charset, which is UTF-8 on Android.
     */
    public static boolean publish(String topic, String data, int qos, boolean retained){
        try {
            if(client == null || !client.isConnected()){
                try {
                    MyApplication.instance.startMqttService(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }

            MqttMessage message = new MqttMessage(data.getBytes());
            message.setQos(qos);
            message.setRetained(retained);
            client.publish(topic , message);
            return true;

        } catch (MqttException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {
            String msg = message.toString();
            Intent intent = null;
            JSONObject json_object = new JSONObject(msg);
            // A payload without a "c" field throws here and is only logged, so nothing is
            // broadcast.
            String command = json_object.getString("c");
            // Connection setup and acknowledgement are passed on unchanged, as raw JSON in the
            // data extra; unknown commands produce no broadcast.
            if(command.equalsIgnoreCase("new")){
                intent = new Intent();
                intent.setAction("CONNECTION_ESTABLISH");
                intent.putExtra("data", msg);
            }else if(command.equalsIgnoreCase("ack")){
                intent = new Intent();
                intent.setAction("CONNECTION_ACKNOWLEDGE");
                intent.putExtra("data", msg);
            }else if(command.equalsIgnoreCase("ch")){
                String text = json_object.getString("ms");
                String sender_uuid = json_object.getString("uuid");
                // Text rejected by the filter is neither stored nor broadcast.
                if(MyApplication.passesKeywordFilter(text)) {
                    // Store the received message in the sender's own table
                    String userTable = "user" + sender_uuid;
                    SQLiteOpenHelper logHelper = new DatabaseHelper(getApplicationContext());
                    SQLiteDatabase logDb = logHelper.getWritableDatabase();
                    String time = "" + System.currentTimeMillis();
                    ContentValues logValues = new ContentValues();
                    // Type 2 with isread 0 marks an unread incoming row; time is the receipt time
                    // in ms, stored as a string.
                    logValues.put("type", "2");
                    logValues.put("message", text);
                    logValues.put("time", time);
                    logValues.put("isread", 0);
                    // The table name comes from the payload, so it is quoted as an identifier; if
                    // that sender's table is missing, insert returns -1 rather than throwing.
                    logDb.insert(quoteIdentifier(userTable), null, logValues);
                    logDb.close();
                    logHelper.close();

                    // Keep the latest message in the user list up to date
                    SQLiteOpenHelper usersHelper = new DatabaseHelper(getApplicationContext());
                    SQLiteDatabase usersDb = usersHelper.getWritableDatabase();
                    ContentValues userValues = new ContentValues();
                    userValues.put("message", text);
                    userValues.put("time", time);
                    // The sender is matched through a bound parameter; if no users row matches,
                    // nothing is updated.
                    usersDb.update("users", userValues, "fuuid = ?", new String[]{sender_uuid});
                    usersDb.close();
                    usersHelper.close();

                    intent = new Intent();
                    intent.setAction("CONNECTION_CHAT_REFRESH");
                    intent.putExtra("uuid", sender_uuid);
                    intent.putExtra("ms", text);
                }
            }


            if(intent != null)
                sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so user1"2 becomes
     * "user1""2" and cannot end the identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only drops the client; reconnecting waits for the next start of the service.
        disconnect();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
    @Override
    public void onCreate() {
        super.onCreate();
        retryCount = 0;
    }

    class ConnectRunnable implements Runnable {
        @Override
        public void run() {
            connect();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connecting runs off the main thread, and START_STICKY has the system recreate the
        // service after it is killed. Every start spawns a new thread, but connect is synchronized
        // and checks for an existing client, so later threads return once a client exists.
        Thread thread = new Thread(new ConnectRunnable(), "MQTTservice");
        thread.start();
        return START_STICKY;
    }


    public synchronized void connect(){
        if (client != null)     return;

        // Once retryCount reaches 4, the counter restarts and the alarm for this service is
        // cancelled instead of connecting.
        if(retryCount > 3)
        {
            retryCount=0;
            cancelAlarm();
            return;
        }

        try {
            clientId = loadOrCreateUniqueId();
            // Without a client ID no client is built, and retryCount is not raised.
            if(TextUtils.isEmpty(clientId))
                return;

            String url = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip());

            String[] parts = StringDecoder.decode(url).split("//");
            String uri = "tcp://" + parts[1] + ":" + 1883;
            client = new MqttAndroidClient(getApplicationContext(), uri, clientId);
            MqttConnectOptions conOpt = new MqttConnectOptions();
            conOpt.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            // A persistent session keeps the broker's subscriptions and queued messages for this
            // client ID across reconnects, which relies on the ID staying the same.
            conOpt.setCleanSession(false);
            client.connect(conOpt, null, new MqttConnectListener(this));
            retryCount++;

            client.setCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect(){
        try {
            if(client != null)
                client.disconnect();
            client = null;
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void cancelAlarm() {
        try {
            // This only matches a PendingIntent built from the same service intent with request
            // code 0.
            Intent intent = new Intent(this, MQTTService.class);
            @SuppressWarnings("deprecation")
            PendingIntent pintent = PendingIntent.getService(this, 0, intent, 0);
            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored UNIQUE_ID, creating and storing it from the Android ID if it is missing.
     */
    public String loadOrCreateUniqueId(){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The ID is kept under UNIQUE_ID in the default preferences, so the MQTT client ID stays
        // the same between runs.
        clientId = preferences.getString("UNIQUE_ID", null);

        if(clientId == null){
            // The value has not yet been set.  Generate a new value
            clientId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

            // Immediately save the new value
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("UNIQUE_ID", clientId);
            // commit writes synchronously, so the ID is stored before connect uses it.
            editor.commit();
        }
        return clientId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
