/*
 * Converts a NamedValueMap's entries, a map of names to LocationSample, to and from a JSON object
 * stored under KEY_ENTRIES, wrapping any JSONException in a JsonParseException.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NamedValueMapJsonMapper {

    private static final String KEY_ENTRIES = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(NamedValueMap record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null map writes no KEY_ENTRIES key, and entries with null values are skipped, so
            // they are not there after a round trip through fromJson.
            if (record.entries != null) {
                JSONObject entries = new JSONObject();
                for (Map.Entry<String, LocationSample> entry : record.entries.entrySet()) {
                    if (entry.getValue() != null) {
                        entries.put(entry.getKey(), entry.getValue().toJson());
                    }
                }
                json.put(KEY_ENTRIES, entries);
            }
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(NamedValueMap record, JSONObject json) throws JsonParseException {
        try {
            // A missing or JSON-null KEY_ENTRIES leaves record.entries as it was; otherwise the
            // field is replaced by a new map holding a LocationSample for every key.
            if (!json.isNull(KEY_ENTRIES)) {
                record.entries = new HashMap<>();
                JSONObject entries = json.getJSONObject(KEY_ENTRIES);
                Iterator<String> keys = entries.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    record.entries.put(key, new LocationSample(entries.getJSONObject(key)));
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
