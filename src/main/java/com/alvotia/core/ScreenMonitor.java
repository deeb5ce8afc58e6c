/*
 * Asks PowerManager whether the device is interactive each time it is called; if the power service
 * is missing, the screen counts as off.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.PowerManager;

/** Tells whether the device's screen is on. */
public class ScreenMonitor {
    private final Context context;

    public ScreenMonitor(Context context) {
        // Keeps the application context so the monitor does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }
}
