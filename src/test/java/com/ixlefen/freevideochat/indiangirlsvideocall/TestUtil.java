/*
 * Polls a condition while advancing the main looper in 50 ms steps and sleeping 50 ms of real time
 * between checks, so work posted from other threads both arrives and runs. Once the timeout passes
 * with the condition still false, it fails with an AssertionError.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper in real time until a condition holds (work from other threads included). */
public final class TestUtil {
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after a false result, so a condition already true
            // returns even with a timeout of 0.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
