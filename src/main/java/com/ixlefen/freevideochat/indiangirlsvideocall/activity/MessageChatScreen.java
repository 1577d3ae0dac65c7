/*
 * One-to-one chat screen for the peer named by the "uuid" extra. A sent message is written to a
 * per-peer SQLite table named "user"+uuid and to the peer's row in the users table, then published
 * through MQTTService. The list is rebuilt from that table through MessageLoader after each send
 * and whenever a CONNECTION_CHAT_REFRESH broadcast names the same uuid. Opening the screen and
 * each matching refresh also mark the rows read. Reporting queues a request, deletes the peer's
 * row and table, and closes the screen; back goes through MyApplication's interstitial flow.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;
import com.ixlefen.freevideochat.indiangirlsvideocall.utils.MQTTService;

import d.f.b.c.f.a.Utils;
import app.call.listeners.ScrollToBottomTask;
import com.admodule.core.ads.helpers.ActionCallback;
import app.chat.core.common.util.DatabaseHelper;
import app.chat.core.common.util.MessageItem;
import app.chat.core.common.util.MessageLoader;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONObject;

public class MessageChatScreen extends AppCompatActivity {
    public EditText messageInput;
    public ImageView sendButton;
    public ListView chatListView;
    public TextView usernameText,reportButton;
    public ImageView profileImage;
    public ImageView backButton;
    public ChatRefreshReceiver refreshReceiver;
    public ImageView emojiButton;
    public EmojiPopup emojiPopup;
    public RelativeLayout rootLayout;
    /**
     * Peer id. It builds the chat table name, keys the users row, is the first argument to
     * MQTTService.publish and filters refresh broadcasts.
     */
    public String userUuid;
    public String userName;
    public String gender;
    /**
     * Created on the first reloadMessages call and then reused, with only its list swapped.
     */
    public MessageAdapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagechatscreen);
        // Extras are optional. Without them, userUuid, userName and gender stay null, and the
        // table name becomes "usernull".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userUuid = bundle.getString("uuid");
            userName = bundle.getString("nm");
            bundle.getString("ctr");
            gender = bundle.getString("gndr");
        }
        messageInput = findViewById(R.id.myEditText);
        sendButton = findViewById(R.id.sendtext);
        chatListView = findViewById(R.id.chatListview);
        usernameText = findViewById(R.id.username);
        profileImage = findViewById(R.id.profile);
        reportButton = findViewById(R.id.report_user);
        backButton = findViewById(R.id.backnav);
        emojiButton = findViewById(R.id.emojiopen);

        rootLayout = findViewById(R.id.layout_root);
        // EmojiPopup needs both the root view and the edit text, so both are checked first.
        // verifyInstalled throws if no emoji provider was installed before this screen opens.
        Utils.checkNotNull(rootLayout, "The root View can't be null");
        EmojiManager.getInstance().verifyInstalled();
        Utils.checkNotNull(messageInput, "EditText can't be null");
        // The popup is built with no listeners and zero sizes, and each listener field is then
        // cleared, so the popup calls nothing back into this activity.
        EmojiPopup emojiPopup = new EmojiPopup(rootLayout, messageInput, null, null, 0, 0, 0, 0, null);
        emojiPopup.onSoftKeyboardCloseListener = null;
        emojiPopup.onEmojiClickListener = null;
        emojiPopup.onSoftKeyboardOpenListener = null;
        emojiPopup.onEmojiPopupShownListener = null;
        emojiPopup.onEmojiPopupDismissListener = null;
        emojiPopup.onEmojiBackspaceClickListener = null;
        // Also stored in the field. The listeners below capture the local variable, which refers
        // to the same object.
        this.emojiPopup = emojiPopup;

        MyApplication.preloadInterstitial(this);

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: if the popup or its window is already showing, a tap
                // dismisses it; otherwise the keyboard-first opening sequence starts.
                if (!emojiPopup.isShowing()) {
                    if (!emojiPopup.popupWindow.isShowing()) {
                        // Bring up the keyboard first; the popup opens once the keyboard reports back
                        if (Utils.shouldOverrideRegularCondition(emojiPopup.context, emojiPopup.emojiEditText) && emojiPopup.originalImeOptions == -1) {
                            // The original IME options are saved only while the field still holds
                            // -1, so repeated opens keep the value from before the flag below was
                            // first added.
                            emojiPopup.originalImeOptions = emojiPopup.emojiEditText.getImeOptions();
                        }
                        emojiPopup.emojiEditText.setFocusableInTouchMode(true);
                        emojiPopup.emojiEditText.requestFocus();
                        emojiPopup.isPendingOpen = true;
                        InputMethodManager inputManager = (InputMethodManager) emojiPopup.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (Utils.shouldOverrideRegularCondition(emojiPopup.context, emojiPopup.emojiEditText)) {
                            // When shouldOverrideRegularCondition holds, the full-screen extract
                            // editor is turned off. restartInput is needed for the changed IME
                            // options to take effect before the keyboard shows.
                            emojiPopup.emojiEditText.setImeOptions(emojiPopup.emojiEditText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            if (inputManager != null) {
                                inputManager.restartInput(emojiPopup.emojiEditText);
                            }
                        }
                        if (inputManager != null) {
                            // The result receiver is pointed at this popup just before
                            // showSoftInput, so the keyboard's reply reaches it.
                            emojiPopup.emojiResultReceiver.receiver = emojiPopup;
                            inputManager.showSoftInput(emojiPopup.emojiEditText, 0, emojiPopup.emojiResultReceiver);
                        }
                    } else {
                        emojiPopup.dismiss();
                    }
                }else {
                    emojiPopup.dismiss();
                }
            }
        });

        messageInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a press while the popup is showing is consumed: the popup closes and the
                // keyboard is requested in its place. Returning false otherwise lets the EditText
                // handle the touch normally.
                if (motionEvent.getAction()== MotionEvent.ACTION_DOWN){
                    if (emojiPopup.isShowing()){
                        emojiPopup.dismiss();
                        messageInput.requestFocus();
                        messageInput.setFocusableInTouchMode(true);
                        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(messageInput, InputMethodManager.SHOW_IMPLICIT);
                        return true;
                    }
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bottom sheet is inflated on each tap.
                View dialogView = getLayoutInflater().inflate(R.layout.blockuseronchat, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(MessageChatScreen.this);
                Button submitbutton = dialogView.findViewById(R.id.buttonsubmit);
                final RadioGroup reportGroup = dialogView.findViewById(R.id.reportgroup);
                submitbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet closes on submit even if no option is chosen. Only the two
                        // listed options send a report, as category 4 or 5.
                        dialog.dismiss();
                        switch (reportGroup.getCheckedRadioButtonId()) {
                            case R.id.report_issue_0:
                                reportUser(4);
                                break;
                            case R.id.report_issue_1:
                                reportUser(5);
                                break;
                        }
                    }
                });
                dialog.setContentView(dialogView);
                dialog.show();
            }
        });


        int resInt = R.drawable.woman_user;
        // The woman icon is the default. Only gender "1" switches to the man icon; null, empty or
        // any other value keeps the default.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equalsIgnoreCase("1")) {
                resInt = R.drawable.man_user;
            }
        }
        profileImage.setImageResource(resInt);
        usernameText.setText(userName);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: empty text, keyword filter, network, MQTT connection.
                // Any failing check returns before anything is stored, so nothing is saved locally
                // unless the client is connected.
                String textMessage = messageInput.getText().toString().trim();
                if (TextUtils.isEmpty(textMessage)) {
                    Toast toast = Toast.makeText(MessageChatScreen.this, "Enter message.", Toast.LENGTH_LONG);
                    // Text toasts have no view from API 30 on
                    TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
                    if (v != null) {
                        v.setGravity(Gravity.CENTER);
                    }
                    toast.show();
                    return;
                }

                if (!MyApplication.passesKeywordFilter(textMessage)){
                    Toast.makeText(MessageChatScreen.this, "Your text contains invalid words", Toast.LENGTH_SHORT).show();
                    // Rejected text is cleared from the input. In the empty, offline and
                    // disconnected cases the text is kept.
                    messageInput.setText("");
                    return;
                }

                // No toast is shown here; while offline, a tap on send does nothing.
                if(!Utils.isNetworkAvailable(MessageChatScreen.this)){
                    return;
                }

                if (MQTTService.client == null || !MQTTService.client.isConnected() ){
                    Toast.makeText(MessageChatScreen.this, "You are not connected to our server. Try again.", Toast.LENGTH_SHORT).show();
                    try{
                        // A reconnect is started, but this message is not queued; the user must
                        // tap send again once connected.
                        MyApplication.instance.startMqttService(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return;
                }
                // Per-peer table name, quoted so that any uuid stays one identifier. For example,
                // uuid abc gives the identifier "userabc" in double quotes.
                String tableName = quoteIdentifier("user" + userUuid);
                DatabaseHelper dbHelper = new DatabaseHelper(MessageChatScreen.this);
                // A new helper and database handle are opened and closed for each write.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String timeStamp = System.currentTimeMillis() + "";
                ContentValues values = new ContentValues();
                // Type "1" marks an outgoing message, which the adapter shows on the sent side.
                // isread is 1, so the user's own messages are stored as already read.
                values.put("type", "1");
                values.put("message", textMessage);
                values.put("time", timeStamp);
                values.put("isread", 1);
                db.insert(tableName, null, values);
                db.close();
                dbHelper.close();

                Context context = getApplicationContext();
                DatabaseHelper usersHelper = new DatabaseHelper(context);
                SQLiteDatabase usersDb = usersHelper.getWritableDatabase();
                ContentValues userValues = new ContentValues();
                userValues.put("message", textMessage);
                userValues.put("time", timeStamp);
                // The users row gets the same text and timestamp string as the new chat row. If no
                // row has this fuuid, the update changes nothing.
                usersDb.update("users", userValues, "fuuid = ?", new String[]{userUuid});
                usersDb.close();
                usersHelper.close();

                // The input is cleared after local storage but before publishing, so a failed
                // publish still leaves the message saved and the input empty.
                messageInput.setText("");
                JSONObject jsonObject = new JSONObject();
                try {
                    // Payload keys: c is "ch", ms is the text, uuid is this device's
                    // MyApplication.deviceId.
                    jsonObject.put("c", "ch");
                    jsonObject.put("ms", textMessage);
                    jsonObject.put("uuid", MyApplication.deviceId);
                    String jsonStr = jsonObject.toString();
                    MQTTService.publish(userUuid, jsonStr, 1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reloads from the table so the row just inserted appears.
                reloadMessages();
            }
        });

        refreshReceiver = new ChatRefreshReceiver();
        IntentFilter refresherFilter = new IntentFilter("CONNECTION_CHAT_REFRESH");
        // Only this app may deliver refreshes: RECEIVER_NOT_EXPORTED from API 33, a permission that
        // only this app holds before it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(refreshReceiver, refresherFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(refreshReceiver, refresherFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // History is loaded first, then rows are marked read. Both run again on each matching
        // refresh.
        reloadMessages();
        markMessagesRead();
    }

    /**
     * Reads every row for userUuid through MessageLoader. The adapter is created on first use;
     * later calls swap in the new list and notify. A ScrollToBottomTask is then posted so
     * scrolling runs after the adapter change has been handled. Any exception is printed, and the
     * list keeps its previous content.
     */
    public void reloadMessages() {
        try {
            MessageLoader dbLoader = new MessageLoader(this, userUuid);
            List<MessageItem> messages = dbLoader.load();

            if (chatAdapter == null) {
                chatAdapter = new MessageAdapter(this, messages);
                chatListView.setAdapter(chatAdapter);
            } else {
                chatAdapter.messages = messages;
                chatAdapter.notifyDataSetChanged();
            }
            dbLoader.close();
            chatListView.post(new ScrollToBottomTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets isread to "1" on every row of the peer's table where it differs, using a new helper on
     * the application context. It runs on each open and on each matching refresh.
     */
    public void markMessagesRead(){
        Context context = getApplicationContext();
        String tableName = quoteIdentifier("user" + userUuid);
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isread", "1");
        String whereClause = "isread != ?";
        String[] args = new String[]{"1"};
        db.update(tableName, values, whereClause, args);
        db.close();
        dbHelper.close();
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, the SQL way to quote an
     * identifier. For example, ab"c becomes "ab""c".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Adapter over the loaded MessageItem list. reloadMessages assigns messages directly and then
     * calls notifyDataSetChanged, and any other change to the list needs the same call. Item ids
     * are just positions.
     */
    public class MessageAdapter extends BaseAdapter {
        public List<MessageItem> messages = new ArrayList<MessageItem>();
        public Context context;


        public MessageAdapter(Context context, List<MessageItem> messages) {
            this.context = context;
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled. A row is inflated, with its views cached in a MessageViewHolder tag,
         * only when convertView is null; otherwise the holder comes from the tag. Recycled rows
         * keep their old visibility, so both layouts are set on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViewHolder holder = null;
            if (convertView == null) {
                holder = new MessageViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.messagesitemview, null);
                holder.sentLayout = convertView.findViewById(R.id.sentLayout);
                holder.receivedLayout = convertView.findViewById(R.id.receivedLayout);

                holder.messageBody = convertView.findViewById(R.id.message_body);
                holder.sentTime = convertView.findViewById(R.id.time1);
                holder.receivedMessage = convertView.findViewById(R.id.message_their);
                holder.receivedTime = convertView.findViewById(R.id.time2);
                convertView.setTag(holder);
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }

            MessageItem current = messages.get(position);
            // Type "1" shows the sent layout and any other value the received one. Times pass
            // through Utils.formatTime.
            if (current.type.equalsIgnoreCase("1")) {
                holder.sentLayout.setVisibility(View.VISIBLE);
                holder.receivedLayout.setVisibility(View.GONE);

                holder.messageBody.setText(current.message);
                holder.sentTime.setText(Utils.formatTime(current.time));
            } else {
                holder.sentLayout.setVisibility(View.GONE);
                holder.receivedLayout.setVisibility(View.VISIBLE);

                holder.receivedMessage.setText(current.message);
                holder.receivedTime.setText(Utils.formatTime(current.time));
            }
            return convertView;
        }
    }

    /**
     * Cached view lookups for one row, stored as that row's tag.
     */
    public class MessageViewHolder {
        public TextView messageBody;
        public TextView sentTime;
        public TextView receivedMessage;
        public TextView receivedTime;
        public LinearLayout sentLayout;
        public LinearLayout receivedLayout;
    }

    /**
     * Reacts only to refreshes whose uuid matches this chat, ignoring case. Intents without
     * extras, or without a uuid key, are ignored.
     */
    public class ChatRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("CONNECTION_CHAT_REFRESH")) {
                Bundle bundle = intent.getExtras();
                if (bundle == null)
                    return;

                if (bundle.containsKey("uuid")) {
                    String uuid = bundle.getString("uuid");
                    String chatMessage = bundle.getString("ms");
                    if (uuid.equalsIgnoreCase(userUuid)) {
                        reloadMessages();
                        markMessagesRead();
                    }
                }
            }
        }
    }

    /**
     * Category 5 sends type Chat_Sexual_Content; any other value sends Chat_Inappropriate. The
     * request is only queued here. Without waiting for its result, the peer's users row and chat
     * table are removed and the screen closes, so local removal does not depend on the response.
     * The error listener does nothing.
     */
    public void reportUser(final int category) {
        try {
            final SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The host is read from preferences under a CipherClient key, falling back to a
            // CipherClient default. It is decoded by StringDecoder, and then another CipherClient
            // value is appended.
            String host = new String(StringDecoder.decode(pref.getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.ru2());

            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, host, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jSONObject) {
                    Toast.makeText(MyApplication.application, "User Reported & Deleted Successfully", Toast.LENGTH_SHORT).show();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("uuid", userUuid);
                    switch (category) {
                        case 5:
                            hashMap.put("type", "Chat_Sexual_Content");
                            break;
                        default:
                            hashMap.put("type", "Chat_Inappropriate");
                            break;
                    }
                    return hashMap;
                }
            });

            DatabaseHelper dbHelper = new DatabaseHelper(this);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String whereClause = "fuuid = ?";
            String[] args = new String[]{userUuid};
            db.delete("users", whereClause, args);
            db.close();
            dbHelper.close();

            String tableName = quoteIdentifier("user" + userUuid);
            DatabaseHelper chatHelper = new DatabaseHelper(this);
            SQLiteDatabase chatDb = chatHelper.getWritableDatabase();
            // IF EXISTS keeps a peer with no chat table from causing an error.
            String DROP_TABLE = "DROP TABLE IF EXISTS " + tableName;
            chatDb.execSQL(DROP_TABLE);
            chatDb.close();
            chatHelper.close();
            // finish runs directly here, not through the interstitial flow that back uses.
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through maybeShowInterstitial, and finish runs only when its callback
        // completes. super.onBackPressed is never called.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same cleanup of MyApplication's shared handler callback and dialog as in onDestroy, so
        // neither outlives the visible screen.
        IronSource.onPause(this);
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. The receiver is an inner class holding
        // this activity, so it must not stay registered after destroy.
        this.unregisterReceiver(this.refreshReceiver);
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }
}
