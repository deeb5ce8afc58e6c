/*
 * Tells whether at least intervalMillis separate lastTimestamp from now.
 */
package com.alvotia.core;

public final class TimeUtils {
    private TimeUtils() {}

    public static boolean isIntervalElapsed(long lastTimestamp, long now, long intervalMillis) {
        return now - lastTimestamp >= intervalMillis;
    }
}
