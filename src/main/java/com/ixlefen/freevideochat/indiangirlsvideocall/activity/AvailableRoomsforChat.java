/*
 * Lists six fixed chat-room images, and on a tap requires the phone-state, camera and audio
 * permissions before routing through MyApplication's interstitial helper to GetUseronChat. The
 * permission flow is split between checkPermissions, which asks the system under request code 3,
 * and onRequestPermissionsResult, which matches that code, rechecks the live state and offers a
 * retry dialog. Lifecycle methods keep IronSource informed and clear the handler runnable and
 * dialog that MyApplication keeps in static fields. Back presses use the default behaviour, with
 * no interstitial.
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

import app.call.listeners.ChatDialogCancelListener;
import app.call.listeners.GrantChatPermissionListener;
import com.admodule.core.ads.helpers.ActionCallback;
import app.common.core.support.utils.SpacingItemDecoration;

public class AvailableRoomsforChat extends AppCompatActivity {

    public RecyclerView roomsList;
    public int[] roomImages;
    /**
     * The request in checkPermissions is made only while this is -1; the field is public and this
     * class never changes it.
     */
    public int permissionState = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.availableroomsforchat);

        // Six entries, so the list shows six rows in this order.
        roomImages=new int []{
                R.drawable.room1,R.drawable.room2,R.drawable.room3,
                R.drawable.room4,R.drawable.room5,R.drawable.room6
        };

        roomsList = findViewById(R.id.chat_rooms_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        roomsList.setLayoutManager(layoutManager);
        // Declared fixed because the adapter's data is set once in onCreate and never changes.
        roomsList.setHasFixedSize(true);
        roomsList.setItemAnimator(new DefaultItemAnimator());
        ChatRoomsAdapter adapter=new ChatRoomsAdapter(this, roomImages);
        roomsList.setAdapter(adapter);

        // Turns 8 dp into pixels. At 320 dpi, 320 / 160 * 8 = 16 px, and at 440 dpi, 2.75 * 8 = 22
        // px; any fraction is truncated by the cast.
        final int spacingInPixels = (int) (getResources().getDisplayMetrics().densityDpi / 160F * 8);
        roomsList.addItemDecoration(new SpacingItemDecoration(spacingInPixels));

        // Lets MyApplication start preparing its interstitial before the first row tap reaches
        // maybeShowInterstitial.
        MyApplication.preloadInterstitial(this);


    }

    // Returns true when all chat permissions are granted, otherwise requests them
    public static boolean checkPermissions(AvailableRoomsforChat roomsActivity, Activity activity) {
        // On API levels below 23 (M), all three checks are treated as granted, so the method
        // returns true without a request.
        int phoneStatePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") : PackageManager.PERMISSION_GRANTED;
        int cameraPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") : PackageManager.PERMISSION_GRANTED;
        int audioPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") : PackageManager.PERMISSION_GRANTED;
        // If any of the three is missing, all three are requested at once with code 3, the value
        // onRequestPermissionsResult looks for.
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED || audioPermission!= PackageManager.PERMISSION_GRANTED) {
            if (roomsActivity.permissionState == -1) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                "android.permission.READ_PHONE_STATE",
                                "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO"
                        }, 3);
            }
            // The request is asynchronous, so false is returned at once and the tap is dropped;
            // the user has to tap the room again once permissions are granted.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores grantResults and asks the system directly, so a partly granted or empty result
        // still shows the dialog when any permission is missing.
        if (requestCode == 3) {
            boolean phoneStatePermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
            boolean cameraPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED);
            boolean audioPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED);
            // This activity is handed to both listeners, whose classes decide what Grant and
            // Cancel do.
            if (!phoneStatePermission || !cameraPermission||!audioPermission)
                new AlertDialog.Builder(this).setTitle("Permissions Access")
                        .setMessage("Please allow these permissions for working this app")
                        .setPositiveButton("Grant", new GrantChatPermissionListener(this))
                        .setNegativeButton("Cancel", new ChatDialogCancelListener(this))
                        .show();
        }
        // super is always called so results for other request codes still reach their handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public class ChatRoomsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        int[] images;
        Context context;
        public ChatRoomsAdapter(Context context, int[] images){
            this.context = context;
            this.images = images;
        }

        @Override
        public int getItemCount() {
            // Returns 6 for the array built in onCreate.
            return images.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Safe only because onCreateViewHolder always creates ChatRoomViewHolder, the single
            // view type here.
            ChatRoomViewHolder roomHolder = (ChatRoomViewHolder) holder;
            // Glide loads the drawable resource id for this position into the row's image view.
            Glide
                    .with(context)
                    .load(images[position])
                    .into(roomHolder.roomImage);

            // Re-set on every bind, so a recycled row never keeps an earlier listener; all rows
            // open the same screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed check stops here, before any interstitial is requested.
                    if (!checkPermissions(AvailableRoomsforChat.this, AvailableRoomsforChat.this)) {
                        return;
                    }

                    // GetUseronChat starts only when MyApplication calls onComplete.
                    MyApplication.maybeShowInterstitial(new ActionCallback() {
                        @Override
                        public void onComplete() {
                            Intent intent=new Intent(AvailableRoomsforChat.this, GetUseronChat.class);
                            startActivity(intent);
                        }
                    },AvailableRoomsforChat.this);
                }
            });


        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View itemview = inflater.inflate(R.layout.roomsitemview, parent, false);
            return new ChatRoomViewHolder(itemview);
        }

        public class ChatRoomViewHolder extends RecyclerView.ViewHolder
        {
            ImageView roomImage;
            public ChatRoomViewHolder(@NonNull View itemView) {
                super(itemView);
                roomImage=itemView.findViewById(R.id.room_image);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels MyApplication's pending delayedRunnable and closes pendingDialog. These are
        // static fields shared by all screens, so this screen clears whatever is pending when it
        // is destroyed.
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
        // Reports the pause to IronSource, paired with IronSource.onResume in onResume.
        IronSource.onPause(this);

        // Repeated on pause so a posted runnable or open dialog from MyApplication does not
        // persist while the screen is hidden.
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
