// Stand-in for ironSource's SupersonicConfig: a settings object; its settings change nothing here.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
