package app.call.utils;

/**
 * The search screen, told when a partner's offer arrives.
 */
public interface ConnectionListener {
    void launchIxleFen(k.a.c_2 offer, boolean isVideoCall);
}
