/*
 * Mutable copy of a LocationRequestConfig's max age, priority and interval. It can be built from a
 * config, turned back into one through its Builder, written to a map of Serializable values, and
 * read from or written to JSON. The map and JSON forms use the same three keys. fromJson
 * overwrites only the fields whose key holds a value, so the rest keep their current values, which
 * are zero on a fresh instance.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorInfo implements JsonConvertible {
    // JSON and map keys for the LocationRequestConfig fields
    private static final String KEY_MAX_AGE_SECONDS = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_PRIORITY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_INTERVAL_MILLIS = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Public so that conversion code can set the fields directly; the no-argument constructor
     * leaves all three at 0.
     */
    public int maxAgeSeconds;
    public int priority;
    public long intervalMillis;

    public SensorInfo() {
        // Empty Constructor for JSON.
    }

    public SensorInfo(@NonNull LocationRequestConfig config) {
        maxAgeSeconds = config.getMaxAgeSeconds();
        priority = config.getPriority();
        intervalMillis = config.getIntervalMillis();
    }

    public Map<String, Serializable> toMap() {
        // The values are boxed to Integer, Integer and Long, all of which are Serializable, so
        // they fit the map's value type.
        Map<String, Serializable> map = new HashMap<>();
        map.put(KEY_MAX_AGE_SECONDS, maxAgeSeconds);
        map.put(KEY_PRIORITY, priority);
        map.put(KEY_INTERVAL_MILLIS, intervalMillis);
        return map;
    }

    public LocationRequestConfig toModel() {
        return new LocationRequestConfig.Builder()
                .setMaxAgeSeconds(maxAgeSeconds)
                .setPriority(priority)
                .setIntervalMillis(intervalMillis)
                .build();
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for an absent key and for a JSON null, so either case leaves the
            // field unchanged. A value that cannot be read as a number makes getInt or getLong
            // throw, and that exception is wrapped below.
            if (!json.isNull(KEY_MAX_AGE_SECONDS)) {
                maxAgeSeconds = json.getInt(KEY_MAX_AGE_SECONDS);
            }
            if (!json.isNull(KEY_PRIORITY)) {
                priority = json.getInt(KEY_PRIORITY);
            }
            if (!json.isNull(KEY_INTERVAL_MILLIS)) {
                intervalMillis = json.getLong(KEY_INTERVAL_MILLIS);
            }
        } catch (JSONException ex) {
            // Fields read before the failing key stay updated; the parse is not undone.
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    @Override public JSONObject toJson() throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // The keys written here are the ones fromJson reads, so toJson followed by fromJson
            // gives back the same three values.
            json.put(KEY_MAX_AGE_SECONDS, maxAgeSeconds);
            json.put(KEY_PRIORITY, priority);
            json.put(KEY_INTERVAL_MILLIS, intervalMillis);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
