package com.alvotia.core;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;

/**
 * Typed read access to the remote configuration values; each read falls back to the given default when
 * the value is missing or of another type.
 */
public interface ConfigStore {

    <T> T get(String key, T defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    float getFloat(String key, float defaultValue);

    double getDouble(String key, double defaultValue);

    // A set of values; int pairs are stored as [first, second] arrays and built like the default's items.
    <T> Set<T> getSet(String key, Set<T> defaultValue);

    <T> Set<T> getStringSet(String key, Set<T> defaultValue);

    // An int range stored as a [min, max] array.
    IntRange getRange(String key, IntRange defaultValue);

    Map<String, JSONObject> getJsonMap(String key, Map<String, JSONObject> defaultValue);

    // Replaces the values with a newly received configuration.
    void update(TimedPayload payload);
}
