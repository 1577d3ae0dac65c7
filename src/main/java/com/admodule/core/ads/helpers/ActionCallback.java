package com.admodule.core.ads.helpers;

/**
 * What a screen does once the interstitial step is over.
 */
public interface ActionCallback {
    void onComplete();
}
