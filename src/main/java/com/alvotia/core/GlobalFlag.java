package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thread-safe global flag, enabled by default.
 */
public class GlobalFlag {
    private static final AtomicBoolean enabled = new AtomicBoolean(true);

    /** Set global enabled/disabled */
    public static void setEnabled(boolean value) {
        enabled.set(value);
    }

    /** Read global enabled/disabled */
    public static boolean isEnabled() {
        return enabled.get();
    }
}
