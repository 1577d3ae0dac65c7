/*
 * Base WebRTC SdpObserver that only logs: successes go to debug and failures to error, all under
 * the tag given at construction. Nothing else happens, so a failed create or set shows up only in
 * the log.
 */
package app.call.webrtc;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs each SDP result under its tag; subclasses override the steps they act on.
 */
public class SimpleSdpObserver implements SdpObserver {
    /**
     * Used as the Log tag, which lets offer, answer and remote steps be told apart.
     */
    public final String tag;

    public SimpleSdpObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The type is the description's kind, such as OFFER or ANSWER.
        Log.d(tag, "created " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(tag, "set");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(tag, "create failed: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(tag, "set failed: " + error);
    }
}
