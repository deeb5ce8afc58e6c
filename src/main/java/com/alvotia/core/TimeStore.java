/*
 * Persists three long values (an elapsed time, a system time and a server time) in the preferences
 * file named by ActionNames.SPO and returns them as a LongTriple. save writes all three through
 * one chained editor and a single apply, so they are stored together. load reads each value with a
 * default of 0 and falls back to LongTriple.empty when reading throws IllegalArgumentException.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class TimeStore {
    public static final String KEY_SYSTEM_TIME = "system_time_millis";

    private static final String KEY_ELAPSED_TIME = "system_elapsed_time";

    private static final String KEY_SERVER_TIME = "server_time_field";

    /**
     * Initializes ContextHolder so that getEditor can reach the application context.
     */
    public TimeStore(Context context) {
        ContextHolder.init(context);
    }

    private SharedPrefs.Editor getEditor() {
        try {
            return SharedPrefs.of(ContextHolder.getAppContext()).open(ActionNames.SPO.getName());
        } catch (IllegalArgumentException e) {
            // Retry once when opening the preferences fails
            return SharedPrefs.of(ContextHolder.getAppContext()).open(ActionNames.SPO.getName());
        }
    }

    @NonNull
    public LongTriple load() {
        try {
            long elapsedTimeMillis = getEditor().getLong(KEY_ELAPSED_TIME, 0L);
            long systemTimeMillis = getEditor().getLong(KEY_SYSTEM_TIME, 0L);
            long serverTime = getEditor().getLong(KEY_SERVER_TIME, 0L);

            // The triple's order is elapsed, system, server, which matches the getFirst,
            // getSecond, getThird order that save writes back.
            return new LongTriple(
                    elapsedTimeMillis,
                    systemTimeMillis,
                    serverTime
            );
        } catch (IllegalArgumentException e) {
            getEditor().clear();
            return LongTriple.empty();
        }
    }

    public void save(@NonNull LongTriple triple) {
        getEditor()
                .putLong(KEY_ELAPSED_TIME, triple.getFirst())
                .putLong(KEY_SYSTEM_TIME, triple.getSecond())
                .putLong(KEY_SERVER_TIME, triple.getThird())
                .apply();
    }
}
