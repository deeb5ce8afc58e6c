/*
 * Serves typed reads from the JSON object of the most recent TimedPayload, which update swaps in
 * whole through a volatile field. Each getter first checks presence with has, then converts with
 * org.json's opt* methods, and returns the caller's default when the key is absent, JSON null or
 * not convertible. get routes numeric and boolean defaults to the typed getters, while getSet,
 * getRange and getJsonMap rebuild structured values from JSON arrays and objects.
 */
package com.alvotia.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * {@link ConfigStore} over the payload of the last remote configuration received.
 */
public class ConfigStoreImpl implements ConfigStore {
    /**
     * Written only by the constructor and update; may be null, in which case every read returns
     * its default.
     */
    private volatile TimedPayload payload;

    public ConfigStoreImpl(TimedPayload payload) {
        this.payload = payload;
    }

    private JSONObject values() {
        // Reads the volatile field once, so the null checks and the returned object come from the
        // same payload even if update runs at the same time.
        final TimedPayload current = payload;
        return current != null && current.getPayload() != null ? current.getPayload() : new JSONObject();
    }

    private boolean has(String key) {
        // org.json's isNull is true both for a missing key and for an explicit JSON null, so
        // either case counts as absent.
        return key != null && !values().isNull(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        // A boxed default picks the typed getter, which can convert (for example a stored 5 read
        // with a Long default gives 5L); a null default skips these branches and uses the raw
        // lookup below.
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Double) {
            return (T) Double.valueOf(getDouble(key, (Double) defaultValue));
        }
        final Object value = has(key) ? values().opt(key) : null;
        // Without conversion the stored value must be an instance of the default's class: a
        // default "abc" with a stored 5 returns "abc", while a null default accepts any stored
        // value.
        if (value == null || defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        return (T) value;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return has(key) ? values().optBoolean(key, defaultValue) : defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return has(key) ? values().optInt(key, defaultValue) : defaultValue;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return has(key) ? values().optLong(key, defaultValue) : defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        // Reads as double and narrows, so the same conversions and fallback apply as getDouble.
        return (float) getDouble(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return has(key) ? values().optDouble(key, defaultValue) : defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> getSet(String key, Set<T> defaultValue) {
        final JSONArray array = has(key) ? values().optJSONArray(key) : null;
        // The default's first element supplies the element type, so a null or empty default cannot
        // be matched and is returned unchanged.
        if (array == null || defaultValue == null || defaultValue.isEmpty()) {
            return defaultValue;
        }
        final Class<?> type = defaultValue.iterator().next().getClass();
        final Set<T> result = new HashSet<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                final Object item = array.get(i);
                if (item instanceof JSONArray) {
                    final JSONArray pair = (JSONArray) item;
                    // Nested arrays become instances of the element type through its (int, int)
                    // constructor: [[1,2],[3,4]] with an IntPair default yields two pairs.
                    result.add((T) type.getConstructor(int.class, int.class).newInstance(pair.getInt(0), pair.getInt(1)));
                } else if (type.isInstance(item)) {
                    result.add((T) item);
                } else {
                    // One unmatched item discards the whole array and returns the default rather
                    // than a partial set.
                    return defaultValue;
                }
            }
        } catch (Exception e) {
            // A missing (int, int) constructor or a nested array shorter than two makes the
            // reflection or getInt throw, which also gives back the default.
            return defaultValue;
        }
        return result;
    }

    @Override
    public <T> Set<T> getStringSet(String key, Set<T> defaultValue) {
        return getSet(key, defaultValue);
    }

    @Override
    public IntRange getRange(String key, IntRange defaultValue) {
        final JSONArray pair = has(key) ? values().optJSONArray(key) : null;
        // Needs exactly two elements; optInt yields 0 for an element that is not numeric, so ["a",
        // 5] becomes the range 0 to 5.
        return pair != null && pair.length() == 2 ? IntRange.of(pair.optInt(0), pair.optInt(1)) : defaultValue;
    }

    @Override
    public Map<String, JSONObject> getJsonMap(String key, Map<String, JSONObject> defaultValue) {
        // A key holding something other than a JSON object counts as absent.
        final JSONObject object = has(key) ? values().optJSONObject(key) : null;
        if (object == null) {
            return defaultValue;
        }
        final Map<String, JSONObject> result = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            final String name = keys.next();
            final JSONObject value = object.optJSONObject(name);
            // Entries whose value is not itself a JSON object are dropped; a present but empty
            // object gives an empty map, not the default.
            if (value != null) {
                result.put(name, value);
            }
        }
        return result;
    }

    @Override
    public void update(TimedPayload payload) {
        this.payload = payload;
    }
}
