package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracking policy: whether tracking (and with it the Wi-Fi and network collection) is enabled,
 * whether location may be read, and the time source of tracking events.
 */
public final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    private final AtomicBoolean enabled = new AtomicBoolean(true);
    private volatile Clock timeSource = new SystemTimeSource();

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public static TrackerManager getConfig() {
        return INSTANCE;
    }

    public static TrackerManager getWifiPolicy() {
        return INSTANCE;
    }

    public static TrackerManager getLocationPolicy() {
        return INSTANCE;
    }

    public static Clock getTimeSource() {
        return INSTANCE.timeSource;
    }

    public static void setTimeSource(Clock clock) {
        INSTANCE.timeSource = clock;
    }

    public void enable() {
        enabled.set(true);
    }

    public void disable() {
        enabled.set(false);
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    /** Location may be read: tracking is enabled and the app holds a location permission. */
    public boolean isGranted() {
        return isEnabled() && ContextHolder.getAppContext() != null
                && LocationStatus.isLocationAllowed(ContextHolder.getAppContext());
    }

    /** Device time, corrected by the last trusted time recorded. */
    private static final class SystemTimeSource implements Clock {
        private volatile long offset;

        @Override
        public long now() {
            return System.currentTimeMillis() + offset;
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        @Override
        public void setTime(long time) {
            offset = time - System.currentTimeMillis();
        }
    }
}
