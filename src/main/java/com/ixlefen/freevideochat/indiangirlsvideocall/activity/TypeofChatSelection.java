/*
 * Menu screen with three buttons: video-call rooms, chat rooms and chat profile. Every tap goes
 * through MyApplication's interstitial step first, and the chosen screen opens only once that step
 * calls back.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.admodule.core.ads.helpers.ActionCallback;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

/**
 * Choice between the video-call rooms, the chat rooms and the chat profile.
 */
public class TypeofChatSelection extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static starter, usable from any Context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, TypeofChatSelection.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.typeofchatselection);
        findViewById(R.id.video_call_rooms).setOnClickListener(this);
        findViewById(R.id.chat_rooms).setOnClickListener(this);
        findViewById(R.id.chat_profile).setOnClickListener(this);
        // Runs at each creation, before any tap reaches the interstitial step.
        MyApplication.preloadInterstitial(this);
    }

    @Override
    public void onClick(final View view) {
        // Navigation waits for onComplete; the view is captured as final so the callback can read
        // its id.
        MyApplication.maybeShowInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                // A tap on chat_rooms, for example, passes the interstitial step and then opens
                // AvailableRoomsforChat; any other id opens nothing.
                switch (view.getId()) {
                    case R.id.video_call_rooms:
                        // Video rooms open through their own static start, the other two through
                        // plain intents.
                        AvailableRoomsforCalls.start(TypeofChatSelection.this);
                        break;
                    case R.id.chat_rooms:
                        startActivity(new Intent(TypeofChatSelection.this, AvailableRoomsforChat.class));
                        break;
                    case R.id.chat_profile:
                        startActivity(new Intent(TypeofChatSelection.this, ChatUserInformation.class));
                        break;
                }
            }
        }, this);
    }
}
