/*
 * Persists settings, the last update time, a last-update-failed flag and a retry count in one
 * shared-preferences file, named by the SETTINGS_PREFIX action name followed by the client id.
 * Every accessor opens the file again through openPrefs, and every write ends with save. A read
 * that throws IllegalArgumentException removes its key and returns the default: 0, false, or null
 * for the settings. The constructor must run before any access because it hands the context to
 * ContextHolder.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStorage {
    private static final String TAG = LogTags.classTag(SettingsStorage.class);

    private static final String KEY_SETTINGS = "settings";
    private static final String KEY_LAST_UPDATE_TS = "last_update_ts";
    private static final String KEY_LAST_UPDATE_FAILED = "last_update_failed";
    private static final String KEY_RETRIES = "retries";

    /**
     * Public and mutable; changing it sends every later read and write to a different file.
     */
    public String storageSuffix;

    public SettingsStorage(Context context, String clientId) {
        ContextHolder.init(context);
        storageSuffix = clientId;
    }

    private SharedPrefs.Editor openPrefs() {
        try {
            return SharedPrefs.from(ContextHolder.getAppContext())
                    .edit(ActionNames.SETTINGS_PREFIX.getValue() + storageSuffix);
        } catch (IllegalArgumentException e) {
            return SharedPrefs.from(ContextHolder.getAppContext())
                    .edit(ActionNames.SETTINGS_PREFIX.getValue() + storageSuffix);
        }
    }

    /**
     * Returns 0 both when no time was ever stored and when the read throws, in which case the key
     * is also removed.
     */
    public long getLastUpdateTime() {
        long lastUpdateTime = 0;

        try {
            lastUpdateTime = openPrefs().getLong(KEY_LAST_UPDATE_TS, 0L);
        } catch (IllegalArgumentException e) {
            openPrefs().remove(KEY_LAST_UPDATE_TS).save();
        }

        return lastUpdateTime;
    }

    /**
     * After this, getRetries returns 0 until setRetries is called again.
     */
    public void clearRetries() {
        openPrefs().remove(KEY_RETRIES).save();
    }

    public void setRetries(int retries) {
        openPrefs().putInt(KEY_RETRIES, retries).save();
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        openPrefs().putLong(KEY_LAST_UPDATE_TS, lastUpdateTime).save();
    }

    /**
     * The settings are wrapped in a TrackingRecord and stored as its JSON text. If serialising or
     * writing throws, the previously stored settings are removed, so a later loadSettings returns
     * null rather than older data.
     */
    public void saveSettings(@NonNull ProbeResult settings) {
        TrackingRecord settingsModel = new TrackingRecord(settings);
        SharedPrefs.Editor prefs = openPrefs();

        try {
            prefs.putString(KEY_SETTINGS, settingsModel.toJson().toString()).save();
        } catch (JsonParseException | IllegalArgumentException e) {
            prefs.remove(KEY_SETTINGS).save();
        }
    }

    public void setLastUpdateFailed(boolean lastUpdateFailed) {
        openPrefs().putBoolean(KEY_LAST_UPDATE_FAILED, lastUpdateFailed).save();
    }

    /**
     * Returns null when nothing is stored, or when the stored text fails to parse or convert. In
     * the failure case the entry is also removed, so the same bad text is not parsed again.
     */
    public ProbeResult loadSettings() {
        SharedPrefs.Editor prefs = openPrefs();

        if (prefs.contains(KEY_SETTINGS)) {
            try {
                TrackingRecord settings = new TrackingRecord(new JSONObject(prefs.getString(KEY_SETTINGS)));
                return settings.toModel();
            } catch (JSONException | JsonParseException | IllegalArgumentException e) {
                prefs.remove(KEY_SETTINGS).save();
            }
        }

        return null;
    }

    public boolean isLastUpdateFailed() {
        boolean lastUpdateFail = false;

        try {
            lastUpdateFail = openPrefs().getBoolean(KEY_LAST_UPDATE_FAILED, false);
        } catch (IllegalArgumentException e) {
            openPrefs().remove(KEY_LAST_UPDATE_FAILED).save();
        }

        return lastUpdateFail;
    }

    /**
     * Defaults to 0 when the key is absent; a read that throws removes the key and also yields 0.
     */
    public int getRetries() {
        int retries = 0;

        try {
            retries = openPrefs().getInt(KEY_RETRIES, 0);
        } catch (IllegalArgumentException e) {
            openPrefs().remove(KEY_RETRIES).save();
        }

        return retries;
    }
}
