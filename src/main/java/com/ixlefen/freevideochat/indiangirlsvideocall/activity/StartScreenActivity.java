/*
 * Entry screen with two actions, each routed through MyApplication.maybeShowInterstitial so the
 * destination opens in its callback. Starting a call first requires the phone-state, camera and
 * microphone permissions; the other action opens the call guide. onCreate then checks stored flags
 * in order. A service-unavailable flag shows a non-cancelable BarrierDialog and stops. A stored
 * version code above the installed one shows UpdateDialog and stops. Otherwise an interstitial is
 * preloaded, and a GET request stores the server's error flag under a CipherClient key. Pausing or
 * destroying the screen cancels MyApplication's delayed runnable and dismisses its pending dialog.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.call.base.shared.listeners.StartScreenPermissionGrantListener;
import app.call.listeners.StartScreenDialogCancelListener;
import com.admodule.core.ads.helpers.ActionCallback;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;
import org.json.JSONException;
import org.json.JSONObject;

public class StartScreenActivity extends AppCompatActivity {

    /**
     * Starts at 1 and is replaced by the installed version code; the update check compares the
     * stored required version against it.
     */
    public int versionCode = 1;
    /**
     * checkPermissions asks for permissions only while this holds -1, its initial value.
     */
    public int REQUEST_PERMISSION = -1 ;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    public boolean backPressedOnce = false;
    public String serverurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startscreenactivity);
        /** Defining id*/
        LinearLayout startvideocall = findViewById(R.id.startvideocall);
        LinearLayout videocallguidelayout = findViewById(R.id.videocallguide);

        /**Opeing TypeOfChatSelection activity*/
        startvideocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a permission is missing, checkPermissions starts the system request and
                // returns false, so this tap does nothing more and the user taps again once
                // permissions are granted.
                if (checkPermissions(StartScreenActivity.this, StartScreenActivity.this)) {
                    // TypeofChatSelection is launched only from onComplete, after
                    // maybeShowInterstitial has finished with any interstitial.
                    MyApplication.maybeShowInterstitial(new ActionCallback() {
                        @Override
                        public void onComplete() {
                            TypeofChatSelection.launch(StartScreenActivity.this);
                        }
                    }, StartScreenActivity.this);

                }
            }
        });

        /**Opening Call Guidelines activity*/
        videocallguidelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.maybeShowInterstitial(new ActionCallback()  {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(StartScreenActivity.this, CallAdviceScreen.class);
                        startActivity(intent);
                    }
                }, StartScreenActivity.this);
            }
        });

        /**Getting version code of this app*/
        try {
            // If the lookup throws, versionCode keeps its default of 1.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        /**If the server has flagged the service as unavailable, show a blocking notice dialog*/
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.servicefg(), false)==true) {
            /**Showing dialog*/
            BarrierDialog barrierDialog = new BarrierDialog(StartScreenActivity.this);
            // Attributes are copied from the dialog's window so only width and height change. They
            // are applied after show(), once the dialog's onCreate has set its content.
            WindowManager.LayoutParams barrierParams = new WindowManager.LayoutParams();
            barrierParams.copyFrom(barrierDialog.getWindow().getAttributes());
            barrierParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            barrierParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            barrierDialog.show();
            barrierDialog.getWindow().setAttributes(barrierParams);
            barrierDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            barrierDialog.getWindow().setDimAmount(0.7f);
            barrierDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be closed by back or an outside touch. The return below skips the
            // update check, the ad preload and the server request, so this screen stays blocked.
            barrierDialog.setCancelable(false);
            barrierDialog.setCanceledOnTouchOutside(false);
            return;

        }

        /**If user is using old version of application then show up dialog for update to new version*/
        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.version_cd(), -1) > versionCode) {

            // Example: a stored version of 12 with 10 installed shows this dialog. The default of
            // -1 never exceeds a real version code, so when nothing is stored no dialog appears.
            // The priority flag makes the update mandatory.
            final UpdateDialog dialog = new UpdateDialog(StartScreenActivity.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.up_priority(), false));
            WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
            lWindowParams.copyFrom(dialog.getWindow().getAttributes());
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(lWindowParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Optional updates can be dismissed by back or an outside touch. Mandatory ones
            // cannot, and UpdateDialog.onCreate hides their close button.
            if (!getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.up_priority(), false)) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            } else {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // Returning here also skips the interstitial preload and the blocked-user request.
            return;

        }
        // Preloading happens only on the unblocked, up-to-date path, ahead of the taps that call
        // maybeShowInterstitial.
        MyApplication.preloadInterstitial(this);

        /**To know is this user is blocked or not*/
        try {
            // The base address is a stored string, or a CipherClient default, passed through
            // StringDecoder, with a CipherClient suffix appended. If this throws, serverurl stays
            // null and the request below is still queued with it.
            serverurl = StringDecoder.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.iub2();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The response's boolean error field is stored for other code to read. Network errors are
        // ignored, which leaves any previously stored value in place.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, serverurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    boolean error = response.getBoolean("error");
                    // apply() writes in the background. A missing or non-boolean error field
                    // throws JSONException, and then nothing is stored.
                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), error).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uuid", MyApplication.deviceId);
                return hashMap;
            }
        });


    }

    /**Making dialog like BackPressed for doing close when user press back again*/
    @Override
    public void onBackPressed() {
        // Double-press exit: the first press only sets the flag and shows a toast, and a second
        // press within 2000 ms performs the normal back action.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The reset is posted to the main looper instead of blocking; for example, presses 2.5 s
        // apart each just show the toast again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
    /**Checking permission to run app*/

    public static boolean checkPermissions(StartScreenActivity startScreenActivity, Activity activity) {
        // Below Android M, permissions are granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int hasReadPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int audioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            // All three must be granted; if any one is missing, the full set of three is
            // requested.
            boolean allGranted = (hasReadPermission == PackageManager.PERMISSION_GRANTED)
                    && (cameraPermission == PackageManager.PERMISSION_GRANTED)
                    && (audioPermission == PackageManager.PERMISSION_GRANTED);

            if (!allGranted) {

                // Request code 3 ties the answer to the case 3 branch of
                // onRequestPermissionsResult. The request is asynchronous, so false is returned
                // now.
                if (startScreenActivity.REQUEST_PERMISSION == -1) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, 3);
                }

                return false;

            } else {
                return true;
            }

        } else {
            return true;

        }

    }

    /**onRequestPermissionResult of Handling permission data grant and deny using pop Up*/
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Rechecks the live permission state instead of reading grantResults, so
                // permissions granted earlier also count.
                boolean allGranted = (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);

                if (!allGranted) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions Access");
                    builder.setMessage("Please allow these permissions for working this app");
                    // The Grant and Cancel actions are handled by listener classes that receive
                    // this activity.
                    builder.setPositiveButton("Grant", new StartScreenPermissionGrantListener(this));
                    builder.setNegativeButton("Cancel", new StartScreenDialogCancelListener(this));
                    builder.show();
                }
                break;
        }
        // Every request code, including 3, is still passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Starts this screen from the given context with an explicit intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, StartScreenActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // Cancels MyApplication's pending delayed runnable and dismisses its dialog so neither
        // fires or lingers over a paused screen; onDestroy repeats the same cleanup.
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
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null) {
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the IronSource.onPause call in onPause.
        IronSource.onResume(this);
    }

    /**Showing Dialog for Updating user for update current version to new version of this app*/
    public class UpdateDialog extends Dialog {
        public Activity activity;
        public Button updateButton;
        public ImageView closeButton;
        public TextView dialogText;
        /**
         * When true, the close button is hidden and the compulsory text is shown; the caller also
         * makes the dialog non-cancelable in that case.
         */
        public boolean mandatory;

        public UpdateDialog(Activity activity, boolean mandatory) {
            super(activity);
            this.activity = activity;
            this.mandatory = mandatory;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.versionupdatedialog);
            updateButton = findViewById(R.id.update_now);
            closeButton = findViewById(R.id.closedialog);
            dialogText = findViewById(R.id.dialog_text);
            if (!mandatory) {
                closeButton.setVisibility(View.VISIBLE);
                dialogText.setText(R.string.notcompul);
            } else {
                closeButton.setVisibility(View.GONE);
                dialogText.setText(R.string.compul);
            }
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Tries the store app's market scheme first. If no activity handles it,
                        // the ActivityNotFoundException branch opens the store's web page instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    // Dialog has no finish(), so this finishes the enclosing StartScreenActivity,
                    // and returning from the store does not resume this screen.
                    dismiss();
                    finish();
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reachable only for optional updates, because the button is GONE when the
                    // update is mandatory.
                    dismiss();
                }
            });
        }
    }

    /**Dialog shown while the service is flagged as unavailable */
    public class BarrierDialog extends Dialog {
        public Activity activity;
        public LottieAnimationView lottieView;

        public BarrierDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.barrierdialog);
            // The animation starts at normal speed as soon as the dialog content is created; this
            // dialog sets no button or other way to dismiss it.
            lottieView = findViewById(R.id.lottieview);
            lottieView.setSpeed(1);
            lottieView.playAnimation();
        }
    }
}
