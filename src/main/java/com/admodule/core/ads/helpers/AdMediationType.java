package com.admodule.core.ads.helpers;

/**
 * The ad platform: the mediation network (ironSource) or AdMob alone.
 */
public enum AdMediationType {
    MEDIATION_NETWORK,
    AM
}
