/*
 * Process-wide singleton that reads one stored string from a private SharedPreferences file and
 * opens that file on first use.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the stored geofence state value (read by the migrations); null when none was stored.
 */
public class GeofenceStateProvider {
    private static final String PREFS_NAME = "com.alvotia.core.geofence_state";
    private static final String KEY_STATE = "state";
    private static final GeofenceStateProvider INSTANCE = new GeofenceStateProvider();

    private SharedPreferences preferences;

    private GeofenceStateProvider() {
    }

    public static GeofenceStateProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Only the first init opens the preferences; later calls keep that instance.
        if (preferences == null) {
            // Taking the application context keeps the singleton from holding a shorter-lived
            // context such as an Activity.
            preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public synchronized String getStateValue() {
        // If init was never called, this falls back to the app context from ContextHolder; when
        // that is null too, no preferences are opened and the result is null.
        if (preferences == null && ContextHolder.getAppContext() != null) {
            init(ContextHolder.getAppContext());
        }
        return preferences != null ? preferences.getString(KEY_STATE, null) : null;
    }

    public String getValue() {
        return getStateValue();
    }
}
