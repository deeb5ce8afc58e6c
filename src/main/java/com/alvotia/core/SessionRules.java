package com.alvotia.core;

/**
 * When a {@link SessionManager} runs again: the interval after a finished run, and how many failed runs
 * in a row are retried sooner (the delay doubles each time) before it falls back to the interval.
 */
public final class SessionRules {
    private final long intervalMillis;
    private final int maxRetries;

    public SessionRules(long intervalMillis, int maxRetries) {
        this.intervalMillis = intervalMillis;
        this.maxRetries = maxRetries;
    }

    // The configuration's interval and retry count.
    public static SessionRules forConfig(SdkConfig config) {
        return new SessionRules(config.getMinDelayMillis(), config.getRetryCount());
    }

    // The configuration's interval; failures are not retried sooner.
    public static SessionRules forTimings(SdkConfig config) {
        return new SessionRules(config.getMinDelayMillis(), 0);
    }

    // The configuration's retry count, retried from one second on.
    public static SessionRules forLimits(SdkConfig config) {
        return new SessionRules(Math.max(config.getMinDelayMillis(), 1000L), config.getRetryCount());
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    // Delay before the next run after the given number of failures in a row.
    public long delayAfter(int failures) {
        if (failures <= 0 || failures > maxRetries) {
            return intervalMillis;
        }
        return intervalMillis >> Math.min(maxRetries - failures + 1, 20);
    }
}
