package com.alvotia.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record kept as JSON in the shared preferences under its key: loaded by initialize, written by persist.
 */
public abstract class BaseSensor {
    private static final String PREFS_NAME = BaseSensor.class.getName();

    public static final int ERROR_LOAD = 1;
    public static final int ERROR_STORE = 2;

    private final int type;
    private boolean ready;

    public BaseSensor(int type) {
        this.type = type;
    }

    public abstract String getKey();

    public abstract void fromJson(JSONObject json) throws JsonParseException;

    public abstract JSONObject toJson() throws JsonParseException;

    public void onError(int errorCode, String message) {
    }

    public void onWarning(int warningCode, String message) {
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Loads the stored record; true when one was read.
    public synchronized boolean initialize(Context context) {
        String stored = prefs(context).getString(getKey(), null);
        if (stored == null) {
            ready = true;
            return false;
        }
        try {
            fromJson(new JSONObject(stored));
            ready = true;
            return true;
        } catch (JsonParseException | JSONException e) {
            onError(ERROR_LOAD, e.getMessage());
            return false;
        }
    }

    // Writes the record as it is now; true when stored.
    public synchronized boolean persist(Context context) {
        try {
            prefs(context).edit().putString(getKey(), toJson().toString()).apply();
            ready = true;
            return true;
        } catch (JsonParseException e) {
            onError(ERROR_STORE, e.getMessage());
            return false;
        }
    }

    // Stores freshly set values in place of the old record.
    public void initSensor(Context context) {
        persist(context);
    }

    public boolean isReady(Context context) {
        return ready;
    }

    public boolean refresh(Context context) {
        return initialize(context);
    }

    public synchronized boolean checkAvailable(Context context) {
        return prefs(context).contains(getKey());
    }
}
