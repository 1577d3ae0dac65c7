/*
 * Handles a locally created SDP answer. It makes the answer the peer connection's local
 * description. It then wraps the answer text in a JSON object and passes both, with the activity's
 * remoteUserId, to AdManager.sendAnswer.
 */
package app.call.listeners;

import app.call.utils.AdManager;
import app.call.webrtc.SimpleSdpObserver;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

public class AnswerSdpObserver extends SimpleSdpObserver {

    public final IxleFenActivity activity;

    public AnswerSdpObserver(IxleFenActivity activity, String debugTag) {
        super(debugTag);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The answer is applied locally before it goes out, using a plain SimpleSdpObserver built
        // with the CipherClient.lclsetlcl() value.
        this.activity.peerConnection.setLocalDescription(new SimpleSdpObserver(CipherClient.lclsetlcl()), sessionDescription);
        try {
            JSONObject sdpJson = new JSONObject();

            sdpJson.put(CipherClient.sdp(), sessionDescription.description);

            AdManager.getInstance().sendAnswer(sessionDescription, sdpJson, this.activity.remoteUserId);

        } catch (JSONException e) {
            // A JSON failure is only printed, so sendAnswer is skipped while the local description
            // stays set.
            e.printStackTrace();
        }
    }
}
