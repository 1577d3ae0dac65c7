package com.ixlefen.freevideochat.indiangirlsvideocall.util;

/**
 * The app's strings come through here. Nothing is hidden in this build, so text passes through
 * unchanged.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String decodeEntry(String entry) {
        return entry;
    }
}
