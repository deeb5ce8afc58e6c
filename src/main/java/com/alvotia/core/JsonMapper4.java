/*
 * Converts a ModelMap's map of ConfigItem values to and from JSON under one key. Each entry
 * becomes a nested object named by its map key, produced by the item's own toJson and rebuilt
 * through ConfigItem's JSONObject constructor. Failures surface as JsonParseException.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper4 {

    private static final String KEY_ITEMS = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(ModelMap record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null map writes no key at all, while an empty map writes an empty object.
            if (record.items != null) {
                JSONObject entries = new JSONObject();
                for (Map.Entry<String, ConfigItem> entry : record.items.entrySet()) {
                    // Null items are skipped, so a key mapped to null disappears after a round
                    // trip.
                    if (entry.getValue() != null) {
                        entries.put(entry.getKey(), entry.getValue().toJson());
                    }
                }
                json.put(KEY_ITEMS, entries);
            }
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(ModelMap record, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_ITEMS)) {
                // Reading replaces the whole map instead of merging; if the key is absent, the
                // existing map is kept.
                record.items = new HashMap<>();
                JSONObject entries = json.getJSONObject(KEY_ITEMS);
                Iterator<String> keys = entries.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every entry must itself be an object; any other value makes getJSONObject
                    // throw, which is rethrown as JsonParseException.
                    record.items.put(key, new ConfigItem(entries.getJSONObject(key)));
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
