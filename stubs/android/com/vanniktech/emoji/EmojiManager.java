// Stand-in for the emoji library's manager: holds the installed provider; verifyInstalled() checks it is there.
package com.vanniktech.emoji;

import d.i.a.z.b_2;

public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    public b_2 provider;

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public static void install(b_2 provider) {
        INSTANCE.provider = provider;
    }

    public void verifyInstalled() {
        if (provider == null) {
            throw new IllegalStateException("Install an emoji provider first");
        }
    }
}
