package app.call.utils;

import org.json.JSONObject;

/**
 * The search screen, told when a partner's offer arrives.
 */
public interface ConnectionListener {
    void launchIxleFen(JSONObject offer, boolean isVideoCall);
}
