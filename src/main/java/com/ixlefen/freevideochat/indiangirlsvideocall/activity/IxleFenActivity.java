/*
 * Runs one WebRTC video call with a partner found through AdManager. onCreate builds the peer
 * connection factory and the connection, attaches the front camera as a local track and wires the
 * buttons. It then takes the caller or callee branch from the intent. setRemote is reached from
 * two places: onCreate passes the partner's offer, and AdManager passes the answer on the main
 * thread, reaching this screen through its callScreen field. onDestroy releases camera, connection
 * and factory, and unregisters this screen.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.util.StringDecoder;

import app.call.listeners.AnswerSdpObserver;
import app.call.listeners.MirrorOnCameraSwitch;
import app.call.listeners.OfferSdpObserver;
import app.call.listeners.RemoteVideoSinkTask;
import app.call.listeners.ReportIssueClickListener;
import app.call.utils.AdManager;
import app.call.webrtc.SimpleSdpObserver;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The video call. The caller (extras init and the partner's id cuid) creates the offer; the callee
 * (extra rtcjsn, the partner's offer) sets it and answers. Offer and answer go through AdManager,
 * and the partner's video shows once both descriptions are set. Closing the screen (hang-up, back
 * or a report) ends the call.
 */
public class IxleFenActivity extends AppCompatActivity {
    /**
     * Created first in onCreate and disposed last in onDestroy, after the connection it built.
     */
    public PeerConnectionFactory factory;
    /**
     * One connection for the life of the screen; offer or answer creation and setRemote all use
     * it.
     */
    public PeerConnection peerConnection;
    /**
     * Set only if a front-facing camera exists; with several, the last matching device name wins.
     */
    public CameraVideoCapturer videoCapturer;
    public SurfaceViewRenderer localRenderer, remoteRenderer;
    /**
     * The caller reads it from an intent extra, 0 when that is missing; the callee reads the
     * offer's "from" field, which the signaling server adds.
     */
    public int remoteUserId;
    /** The partner's device id, named in a report. */
    public String partnerUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixlefenactivity);
        localRenderer = findViewById(R.id.local_renderer);
        remoteRenderer = findViewById(R.id.remote_renderer);
        // Makes this screen the target of incoming answers; a later call screen overwrites it.
        AdManager.getInstance().callScreen = this;

        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        // The configuration gets an empty ICE server list.
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), new PeerConnection.Observer() {
            @Override
            public void onAddStream(MediaStream stream) {
                // onAddStream runs on a WebRTC thread, so the stream's first video track goes to
                // RemoteVideoSinkTask through runOnUiThread.
                runOnUiThread(new RemoteVideoSinkTask(IxleFenActivity.this, stream.videoTracks.get(0)));
            }
        });

        // The front camera's preview starts mirrored.
        Camera1Enumerator cameras = new Camera1Enumerator(false);
        for (String name : cameras.getDeviceNames()) {
            if (cameras.isFrontFacing(name)) {
                videoCapturer = cameras.createCapturer(name, null);
            }
        }
        // 640 by 480 pixels at 30 frames per second.
        videoCapturer.startCapture(640, 480, 30);
        VideoTrack localTrack = factory.createVideoTrack("local", factory.createVideoSource(false));
        localTrack.addSink(localRenderer);
        localRenderer.setMirror(true);
        // The track is added before any offer or answer is created, so that description carries
        // the video.
        peerConnection.addTrack(localTrack, Collections.singletonList("local"));

        findViewById(R.id.switch_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between cameras; MirrorOnCameraSwitch gets this activity to act on the
                // switch result.
                videoCapturer.switchCamera(new MirrorOnCameraSwitch(IxleFenActivity.this));
            }
        });
        findViewById(R.id.hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hanging up only finishes the screen; the call is released in onDestroy.
                finish();
            }
        });
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.blockuseronchat, null);
                BottomSheetDialog dialog = new BottomSheetDialog(IxleFenActivity.this);
                // The submit button gets the dialog and the reportgroup view from the inflated
                // sheet.
                view.findViewById(R.id.buttonsubmit).setOnClickListener(new ReportIssueClickListener(IxleFenActivity.this, dialog, view.findViewById(R.id.reportgroup)));
                dialog.setContentView(view);
                dialog.show();
            }
        });

        Intent intent = getIntent();
        try {
            // True means this side calls: it makes the offer itself; otherwise it answers a
            // received one.
            if (intent.getBooleanExtra(CipherClient.init(), false)) {
                remoteUserId = intent.getIntExtra(CipherClient.cuid(), 0);
                peerConnection.createOffer(new OfferSdpObserver(this, "offer", String.valueOf(remoteUserId)), new MediaConstraints());
            } else {
                JSONObject offer = new JSONObject(intent.getStringExtra(CipherClient.rtcjsn()));
                remoteUserId = offer.getInt("from");
                // WebRTC can answer only after a remote offer has been set, so this step must come
                // before createAnswer.
                setRemote(offer, SessionDescription.Type.OFFER);
                peerConnection.createAnswer(new AnswerSdpObserver(this, "answer"), new MediaConstraints());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // An offer that fails to parse, or lacks "from" or the SDP key, ends the screen at
            // once.
            finish();
        }
    }

    /** Sets the partner's offer or answer and keeps the partner's device id. */
    public void setRemote(JSONObject message, SessionDescription.Type type) throws JSONException {
        // The uuid is optional, so a message without one keeps any earlier value.
        if (message.has("uuid")) {
            partnerUuid = message.getString("uuid");
        }
        // The SDP text is read under the key CipherClient.sdp(); the type tells WebRTC whether it
        // is the partner's offer or answer.
        peerConnection.setRemoteDescription(new SimpleSdpObserver("remote"), new SessionDescription(type, message.getString(CipherClient.sdp())));
    }

    /** Reports the partner to the server (0 inappropriate, 1 sexual content) and ends the call. */
    public void reportIssue(final int issue) {
        // The base address is the stored value, or the CipherClient.ip() default, run through
        // StringDecoder, with the CipherClient.ru2() path added.
        String url = StringDecoder.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.ixlefen(), CipherClient.ip())) + CipherClient.ru2();
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uuid", partnerUuid);
                // Any issue other than 1 counts as inappropriate: issue 0 gives
                // "Call_Inappropriate", issue 1 gives "Call_Sexual_Content".
                params.put("type", issue == 1 ? "Call_Sexual_Content" : "Call_Inappropriate");
                return params;
            }
        });
        // The call ends right after the request is queued; the response is not waited for, and
        // both result handlers are empty.
        finish();
    }

    @Override
    public void onDestroy() {
        // Clears the field only while it still points here, so a newer call screen stays
        // registered.
        if (AdManager.getInstance().callScreen == this) {
            AdManager.getInstance().callScreen = null;
        }
        videoCapturer.dispose();
        peerConnection.close();
        // The factory goes last, after the capturer and the connection made from it.
        factory.dispose();
        super.onDestroy();
    }
}
