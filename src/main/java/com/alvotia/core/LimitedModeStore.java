/*
 * Persists one boolean flag under "limited_mode" in the shared-preferences file named by
 * ActionNames.PREFS_NAME. It reads and writes through a SharedPrefs editor.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class LimitedModeStore {
    private static final String TAG = LogTags.classTag(LimitedModeStore.class);
    private final Logger logger;
    private static final String LIMITED_MODE_KEY = "limited_mode";

    public LimitedModeStore(Context context) {
        ContextHolder.init(context);
        logger = Features.getLogger();
    }

    @NonNull
    private SharedPrefs.Editor getPreferences() {
        try {
            // Both accessors go through here. If the lookup throws IllegalArgumentException, it
            // logs at WARN and makes the same lookup once more, and a second failure propagates to
            // the caller.
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).editor(ActionNames.PREFS_NAME.getName());
        } catch (IllegalArgumentException e) {
            logger.log(TAG, e, LogLevel.WARN, false);
            return SharedPrefs.getInstance(ContextHolder.getAppContext()).editor(ActionNames.PREFS_NAME.getName());
        }
    }

    public void setLimitedMode(boolean isLimitedMetrics) {
        getPreferences().putBoolean(LIMITED_MODE_KEY, isLimitedMetrics).apply();
    }

    public boolean isLimitedMode() {
        // Returns false when the flag was never written.
        return getPreferences().getBoolean(LIMITED_MODE_KEY, false);
    }
}
