/*
 * Persists device-state bookkeeping in one named preferences file: a last-sent-event timestamp, a
 * last-app-open timestamp, a legacy registration timestamp, and two DeviceState2 snapshots
 * (current and last sent) stored as JSON text. Every accessor reopens the file through getPrefs,
 * which depends on ContextHolder having been initialized by the constructor. Snapshots are written
 * to JSON through DeviceStateMapper and read back with toState. When a snapshot fails to serialize
 * or parse, the stored entry is removed rather than kept, so a later read returns null.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONObject;

public class DeviceStateStore {
    public static final String PREF_FILE_NAME = "com.alvotia.core.devicestate.DeviceStateDb";

    private static final String TAG = LogTags.classTag(DeviceStateStore.class);

    private static final String KEY_LAST_SENT_EVENT_TIME = "last_sent_device_state_event_timestamp";

    private static final String KEY_CURRENT_EVENT = "current_device_state_event";

    private static final String KEY_LAST_APP_OPEN = "last_app_open_timestamp";

    private static final String KEY_LEGACY_REG_SENT = "last_legacy_registration_trigger_reason_sent_timestamp";

    private static final String KEY_LAST_SENT_EVENT = "last_sent_device_state_event";

    private final Logger logger;

    /**
     * Initializes ContextHolder so that later getPrefs calls can reach the application context;
     * the logger is used only when opening the file fails.
     */
    public DeviceStateStore(Context context, Logger logger) {
        ContextHolder.init(context);
        this.logger = logger;
    }

    /**
     * Opens the file again on every call; if the second attempt also throws
     * IllegalArgumentException, that exception propagates to the caller.
     */
    private SharedPrefs.Editor getPrefs() {
        try {
            return SharedPrefs.of(ContextHolder.getAppContext()).open(PREF_FILE_NAME);
        } catch (IllegalArgumentException e) {
            // Log the failure and retry once
            logger.log(TAG, e, LogLevel.WARNING, false);
            return SharedPrefs.of(ContextHolder.getAppContext()).open(PREF_FILE_NAME);
        }
    }

    public void setLegacyRegSentTimestamp(long legacyRegSentTimestamp) {
        getPrefs().putLong(DeviceStateStore.KEY_LEGACY_REG_SENT, legacyRegSentTimestamp).apply();
    }

    /**
     * A null argument is ignored and leaves any stored value in place; a serialization failure
     * deletes the stored snapshot instead of keeping an older one.
     */
    public void setLastSentEvent(DeviceState2 lastSentEvent) {
        if (lastSentEvent != null) {
            try {
                String json = new DeviceStateMapper(lastSentEvent).toJson().toString();
                getPrefs().putString(DeviceStateStore.KEY_LAST_SENT_EVENT, json).apply();
            } catch (JsonParseException e) {
                getPrefs().remove(DeviceStateStore.KEY_LAST_SENT_EVENT).apply();
            }
        }
    }

    /**
     * Reads the key twice, once to test that it is present and once to parse it. Any Throwable
     * raised while parsing, including JSONException from malformed text, removes the entry, so
     * later reads return null instead of failing on the same data again.
     */
    public DeviceState2 getCurrentEvent() {
        DeviceState2 currentEvent;
        try {
            if (getPrefs().getString(DeviceStateStore.KEY_CURRENT_EVENT) != null) {
                currentEvent = new DeviceStateMapper(new JSONObject(getPrefs().getString(DeviceStateStore.KEY_CURRENT_EVENT))).toState();
                return currentEvent;
            }
        } catch (Throwable e) {
            getPrefs().remove(DeviceStateStore.KEY_CURRENT_EVENT).apply();
        }
        currentEvent = null;
        return currentEvent;
    }

    public void setLastAppOpenTimestamp(long timestamp) {
        getPrefs().putLong(DeviceStateStore.KEY_LAST_APP_OPEN, timestamp).apply();
    }

    /**
     * Follows the same rules as setLastSentEvent: null is ignored, and a JSON failure removes the
     * current snapshot.
     */
    public void setCurrentEvent(DeviceState2 currentEvent) {
        if (currentEvent != null) {
            try {
                String json = new DeviceStateMapper(currentEvent).toJson().toString();
                getPrefs().putString(DeviceStateStore.KEY_CURRENT_EVENT, json).apply();
            } catch (JsonParseException e) {
                getPrefs().remove(DeviceStateStore.KEY_CURRENT_EVENT).apply();
            }
        }
    }

    public long getLastAppOpenTimestamp() {
        return getPrefs().getLong(KEY_LAST_APP_OPEN);
    }

    public void setLastSentEventTimestamp(long value) {
        getPrefs().putLong(KEY_LAST_SENT_EVENT_TIME, value).apply();
    }

    public long getLegacyRegSentTimestamp() {
        return getPrefs().getLong(DeviceStateStore.KEY_LEGACY_REG_SENT);
    }

    public long getLastSentEventTimestamp() {
        return getPrefs().getLong(KEY_LAST_SENT_EVENT_TIME);
    }

    /**
     * Mirrors getCurrentEvent for the last-sent key: a missing entry yields null, and unparsable
     * data is deleted and also yields null.
     */
    public DeviceState2 getLastSentEvent() {
        DeviceState2 lastSentEvent;
        try {
            if (getPrefs().getString(DeviceStateStore.KEY_LAST_SENT_EVENT) != null) {
                lastSentEvent = new DeviceStateMapper(new JSONObject(getPrefs().getString(DeviceStateStore.KEY_LAST_SENT_EVENT))).toState();
                return lastSentEvent;
            }
        } catch (Throwable e) {
            getPrefs().remove(DeviceStateStore.KEY_LAST_SENT_EVENT).apply();
        }
        lastSentEvent = null;
        return lastSentEvent;
    }
}
