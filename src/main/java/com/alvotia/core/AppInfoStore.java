/*
 * Keeps one app-info snapshot in a named preferences store under a single key. Writes go through
 * EventPayload2 to JSON text, and reads parse that text back into an EventSnapshot. Each access
 * reopens the store through getDb. A snapshot that fails to parse or serialize is deleted, so the
 * next read returns null.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoStore {

    public static final String APP_INFO_DB_NAME = "com.alvotia.core.core.device.info.app.AppInfoDb";
    private static final String CURR_APP_INFO_KEY = "curr_app_info";

    /**
     * Registers the context with ContextHolder, which getDb relies on to open the store.
     */
    public AppInfoStore(Context context) {
        ContextHolder.init(context);
    }

    /**
     * An IllegalArgumentException on the first open triggers exactly one more attempt, and a
     * second failure propagates to the caller.
     */
    private SharedPrefs.Editor getDb() {
        try {
            return SharedPrefs
                    .of(ContextHolder.getAppContext())
                    .open(APP_INFO_DB_NAME);
        } catch (IllegalArgumentException e) {
            // Retry once on failure.
            return SharedPrefs
                    .of(ContextHolder.getAppContext())
                    .open(APP_INFO_DB_NAME);
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON is malformed, and the
     * malformed entry is also removed.
     */
    public EventSnapshot getAppInfo() {
        try {
            String json = getDb().getString(CURR_APP_INFO_KEY);
            if (json != null) {
                JSONObject body = new JSONObject(json);
                return new EventPayload2(body)
                        .toModel();
            }
        } catch (JsonParseException | JSONException exception) {
            getDb().remove(CURR_APP_INFO_KEY).apply();
        }
        return null;
    }

    public void saveAppInfo(EventSnapshot appInfo) {
        try {
            String json = new EventPayload2(appInfo)
                    .toJson()
                    .toString();

            getDb()
                    .putString(CURR_APP_INFO_KEY, json)
                    .apply();
        } catch (JsonParseException exception) {
            // A serialization failure removes the previously saved snapshot instead of keeping it.
            getDb().remove(CURR_APP_INFO_KEY).apply();
        }
    }
}
