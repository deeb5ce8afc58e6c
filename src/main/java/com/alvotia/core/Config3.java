/*
 * Answers three yes/no questions about whether work may proceed, reading the opt-out options and
 * the connectivity service through the application context each time it is asked.
 */
package com.alvotia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Runtime gates read by the trackers: tracking switched on, network connected, events allowed by consent. */
public final class Config3 {
    private static final Config3 INSTANCE = new Config3();

    private Config3() {
    }

    public static Config3 getInstance() {
        return INSTANCE;
    }

    public boolean isTrackingEnabled() {
        OptionsManager options = OptionsManager.getInstance(ContextHolder.getAppContext());
        return !options.isOptedOut() && options.isVisitsEnabled();
    }

    /**
     * Missing permission to read the network state, or a null connectivity service, both count as
     * not connected rather than as an error.
     */
    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) ContextHolder.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isEventsEnabled() {
        OptionsManager options = OptionsManager.getInstance(ContextHolder.getAppContext());
        // Tracking needs visits enabled, while events need tracking not blocked; both also require
        // the user not to have opted out.
        return !options.isOptedOut() && !options.shouldBlockTracking();
    }
}
