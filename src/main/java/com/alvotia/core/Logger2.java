/*
 * Static logging helpers that write to Android's Log under one fixed tag. Each checks
 * SdkConfig2.isEnabled at call time, so output follows the current setting.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.Log;

/**
 * Centralizes SDK logging and enforces debug-level guards.
 */
public final class Logger2 {

    private Logger2() { }

    public static void logError(final String message) {
        if (SdkConfig2.isEnabled()) {
            Log.e("Trailmark", message);
        }
    }

    /**
     * The cause is not passed to Log. Its BaseException.describe text is appended to the message
     * after ". ".
     */
    public static void logWarningWithCause(final String message, final Throwable throwable) {
        if (SdkConfig2.isEnabled()) {
            Log.w("Trailmark", message + ". " + BaseException.describe(throwable));
        }
    }

    /**
     * Goes through LogTags.infoAndStore with the context instead of Log, still behind the enabled
     * check.
     */
    public static void logToFile(final Context context, final String message) {
        if (SdkConfig2.isEnabled()) {
            LogTags.infoAndStore(context, "Trailmark", message);
        }
    }

    public static void logDebug(final String message) {
        if (SdkConfig2.isEnabled()) {
            Log.d("Trailmark", message);
        }
    }

    public static void logErrorWithCause(final String message, final Throwable cause) {
        if (SdkConfig2.isEnabled()) {
            Log.e("Trailmark", message + ". " + BaseException.describe(cause));
        }
    }

    /**
     * When requiresDebug is false, only the enabled check applies. When it is true, DebugOverride
     * must return TRUE, and a null value counts as off.
     */
    public static void logInfo(final String message, final boolean requiresDebug) {
        final Boolean debugEnabled = DebugOverride.getValue();
        if (SdkConfig2.isEnabled() && (!requiresDebug || debugEnabled != null && debugEnabled)) {
            Log.i("Trailmark", message);
        }
    }

    public static void logInfoAlways(final String message) {
        logInfo(message, false);
    }

    public static void logWarning(final String message) {
        if (SdkConfig2.isEnabled()) {
            Log.w("Trailmark", message);
        }
    }
}
