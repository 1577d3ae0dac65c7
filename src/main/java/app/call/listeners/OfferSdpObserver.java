/*
 * Handles a locally created SDP offer. It makes the offer the peer connection's local description,
 * then hands it, with its text wrapped in JSON, to AdManager.sendOffer.
 */
package app.call.listeners;

import app.call.utils.AdManager;
import app.call.webrtc.SimpleSdpObserver;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.IxleFenActivity;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

public class OfferSdpObserver extends SimpleSdpObserver {

    public final IxleFenActivity activity;
    /**
     * targetId is fixed at construction and goes to sendOffer as its last argument, next to the
     * activity's remoteUserId.
     */
    public final String targetId;

    public OfferSdpObserver(IxleFenActivity activity, String debugTag, String targetUid) {
        super(debugTag);
        this.activity = activity;
        this.targetId = targetUid;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        this.activity.peerConnection.setLocalDescription(new SimpleSdpObserver(CipherClient.lclsetlcldes()), sessionDescription);
        try {
            JSONObject sdpJson = new JSONObject();

            sdpJson.put(CipherClient.sdp(), sessionDescription.description);

            // Boolean.TRUE is passed as a constant; unlike the answer path, this call carries both
            // remoteUserId and targetId.
            AdManager.getInstance().sendOffer(sessionDescription, sdpJson, this.activity.remoteUserId, Boolean.TRUE, this.targetId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
