package com.alvotia.core;

/**
 * Tells time in milliseconds.
 */
public interface Clock {

    // The current time (for clocks that know the server time, corrected by it).
    long now();

    // The device's wall-clock time.
    long currentTimeMillis();

    // Milliseconds since boot.
    long elapsedRealtime();

    // Records a trusted (server) time as the reference for now().
    void setTime(long time);

    default long nowMillis() {
        return now();
    }

    default long currentTime() {
        return now();
    }

    default long getTime() {
        return now();
    }
}
