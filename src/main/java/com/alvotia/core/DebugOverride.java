package com.alvotia.core;

import android.util.Log;

/**
 * Debug logging switched on from outside the app: `adb shell setprop log.tag.Trailmark DEBUG`.
 */
public final class DebugOverride {

    private DebugOverride() {}

    public static Boolean getValue() {
        return Log.isLoggable("Trailmark", Log.DEBUG);
    }
}
