package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracking policy: whether tracking (and with it the Wi-Fi and network collection) is enabled,
 * whether location may be read, and the time source of tracking events.
 */
public final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    private final AtomicBoolean enabled = new AtomicBoolean(true);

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

    /** The SDK's clock. */
    public static Clock getTimeSource() {
        return Features.getClock();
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
}
