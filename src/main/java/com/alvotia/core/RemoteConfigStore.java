/*
 * Stores one TimedPayload as JSON text in a preferences file named after
 * ActionNames.REMOTE_CONFIG, using TimedPayloadJsonMapper in both directions. A failure to
 * serialize or parse deletes the stored entry, so load then returns null, just as it does when
 * nothing was saved. The class never initializes ContextHolder itself, so that must already have
 * happened.
 */
package com.alvotia.core;

public class RemoteConfigStore {
    private static final String KEY_REMOTE_CONFIG = "remote_config";

    private SharedPrefs.Editor getPrefs() {
        return SharedPrefs.of(ContextHolder.getAppContext()).open(ActionNames.REMOTE_CONFIG.getName());
    }

    public void clear() {
        getPrefs().remove(KEY_REMOTE_CONFIG).apply();
    }

    public void save(TimedPayload remoteConfigValue) {
        try {
            String json = TimedPayloadJsonMapper.toJsonString(remoteConfigValue);
            getPrefs().putString(KEY_REMOTE_CONFIG, json).apply();
        } catch (JsonParseException e) {
            getPrefs().remove(KEY_REMOTE_CONFIG).apply();
        }
    }

    public TimedPayload load()
    {
        try {
            String json = getPrefs().getString(KEY_REMOTE_CONFIG);
            if (json != null) {
                return TimedPayloadJsonMapper.fromJsonString(json);
            }
        } catch (JsonParseException e) {
            getPrefs().remove(KEY_REMOTE_CONFIG).apply();
        }
        return null;
    }
}
