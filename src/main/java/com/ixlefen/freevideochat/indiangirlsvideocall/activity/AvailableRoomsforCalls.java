/*
 * Shows a vertical list of ten fixed room images, and when a row is tapped it checks the
 * phone-state, camera and audio permissions before handing off to MyApplication's interstitial
 * helper, whose onComplete callback launches GenerateUserActivity. checkPermissions and
 * onRequestPermissionsResult are linked by request code 3: the first asks the system for the
 * permissions, and the second re-reads the grant state and shows a dialog if anything is still
 * missing. Ad state lives in MyApplication statics (handler, delayedRunnable, pendingDialog),
 * which both pause and destroy clear, and IronSource is told of every pause and resume.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ironsource.mediationsdk.IronSource;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import app.call.listeners.CallsDialogCancelListener;
import app.call.listeners.GrantCallPermissionListener;
import com.admodule.core.ads.helpers.ActionCallback;
import app.common.core.support.utils.SpacingItemDecoration;

public class AvailableRoomsforCalls extends AppCompatActivity {

    public RecyclerView roomsList;
    public int[] roomImages;
    /**
     * Gates the system request in checkPermissions, which asks only while this is -1; it is
     * public, and nothing in this class ever changes it.
     */
    public int permissionState = -1;

    /**
     * Opens this screen from any caller through an explicit intent with no extras, since onCreate
     * builds everything itself.
     */
    public static void start(Context context){
        Intent i = new Intent(context, AvailableRoomsforCalls.class);
        context.startActivity(i);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.availableroomsforcalls);
        // The order here sets the row order, and the array length of 10 becomes the adapter's item
        // count.
        roomImages=new int []{
                R.drawable.desi,R.drawable.free,R.drawable.hot,R.drawable.hotsexy,
                R.drawable.live,R.drawable.meetmodel,R.drawable.nearbyyou,R.drawable.onlyforg,
                R.drawable.sexy,R.drawable.video
        };


        roomsList = findViewById(R.id.chat_rooms_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        roomsList.setLayoutManager(layoutManager);
        // A fixed size fits here because the image array is never swapped or resized after the
        // adapter is built.
        roomsList.setHasFixedSize(true);
        roomsList.setItemAnimator(new DefaultItemAnimator());
        CallRoomsAdapter adapter=new CallRoomsAdapter(this, roomImages);
        roomsList.setAdapter(adapter);

        // Converts 8 dp to pixels using densityDpi / 160 as the scale. For example, 480 dpi gives
        // 480 / 160 * 8 = 24 px, and 420 dpi gives 2.625 * 8 = 21 px; the int cast drops any
        // fraction.
        final int spacingInPixels = (int) (getResources().getDisplayMetrics().densityDpi / 160F * 8);
        roomsList.addItemDecoration(new SpacingItemDecoration(spacingInPixels));

        // Called here so MyApplication can prepare its interstitial before the first row tap or
        // back press, both of which go through maybeShowInterstitial.
        MyApplication.preloadInterstitial(this);

    }

    // Returns true when all call permissions are granted, otherwise requests them
    public static boolean checkPermissions(AvailableRoomsforCalls roomsActivity, Activity activity) {
        // Below API 23 (M), permissions are granted at install, so each check becomes
        // PERMISSION_GRANTED and the method returns true.
        int phoneStatePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") : PackageManager.PERMISSION_GRANTED;
        int cameraPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") : PackageManager.PERMISSION_GRANTED;
        int audioPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") : PackageManager.PERMISSION_GRANTED;
        // One missing permission fails the whole check, and all three are then requested together
        // under request code 3, which onRequestPermissionsResult matches.
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || audioPermission!= PackageManager.PERMISSION_GRANTED) {
            if (roomsActivity.permissionState == -1) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO"
                        }, 3);
            }
            // Returns false right after the request without waiting, because the result arrives
            // later in onRequestPermissionsResult; the tapped row does nothing and must be tapped
            // again after granting.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-reads the live permission state instead of grantResults. A partial grant (for example
        // camera allowed, audio denied) and an empty result from an interrupted request both count
        // as failure and show the dialog.
        if (requestCode == 3) {
            boolean phoneStatePermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
            boolean cameraPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED);
            boolean audioPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED);
            // Both buttons are given this activity, and what Grant and Cancel then do is defined
            // in those listener classes.
            if (!phoneStatePermission || !cameraPermission||!audioPermission)
                new AlertDialog.Builder(this).setTitle("Permissions Access")
                        .setMessage("Please allow these permissions for working this app")
                        .setPositiveButton("Grant", new GrantCallPermissionListener(this))
                        .setNegativeButton("Cancel", new CallsDialogCancelListener(this))
                        .show();
        }
        // Passes every request code on to super so other handlers, such as fragments, still get
        // their results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public class CallRoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        int[] images;
        Context context;
        public CallRoomsAdapter(Context context, int[] images){
            this.context = context;
            this.images = images;
        }

        @Override
        public int getItemCount() {
            return images.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because there is one view type and onCreateViewHolder always returns
            // CallRoomViewHolder.
            CallRoomViewHolder roomHolder = (CallRoomViewHolder) holder;
            Glide
                    .with(context)
                    .load(images[position])
                    .into(roomHolder.roomImage);

            // A new listener is set on each bind and replaces the one from the row's earlier use;
            // every row leads to the same flow, whatever its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The permission check runs before the ad, so no interstitial is shown to a
                    // user who still lacks a permission.
                    if (!checkPermissions(AvailableRoomsforCalls.this, AvailableRoomsforCalls.this)) {
                        return;
                    }

                    MyApplication.maybeShowInterstitial(new ActionCallback() {
                        @Override
                        public void onComplete() {
                            GenerateUserActivity.launch(AvailableRoomsforCalls.this);
                        }
                    },AvailableRoomsforCalls.this);

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View itemview = inflater.inflate(R.layout.roomsitemview, parent, false);
            return new CallRoomViewHolder(itemview);
        }

        public class CallRoomViewHolder extends RecyclerView.ViewHolder
        {
            ImageView roomImage;
            public CallRoomViewHolder(@NonNull View itemView) {
                super(itemView);
                roomImage=itemView.findViewById(R.id.room_image);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when the callback reaches
        // finish().
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, AvailableRoomsforCalls.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes any pending post of MyApplication's delayedRunnable and dismisses its
        // pendingDialog. Both are static and shared, so this clears them no matter which screen
        // set them.
        if (MyApplication.handler != null && MyApplication.delayedRunnable != null){
            MyApplication.handler.removeCallbacks(MyApplication.delayedRunnable);
        }
        if (MyApplication.pendingDialog != null) {
            MyApplication.pendingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps IronSource in step with this activity's pause, matched by the onResume call below.
        IronSource.onPause(this);

        // The same cleanup as onDestroy, run on every pause so a queued runnable or open dialog
        // does not carry on while the screen is in the background.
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
        IronSource.onResume(this);
    }
}
