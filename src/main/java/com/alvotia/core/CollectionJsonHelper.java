/*
 * Converts a DeviceSet's entries to and from a JSON object that holds one array under arrayKey.
 * Each element is handled by DescriptorRecord's own toJson and fromJson, and any JSONException is
 * wrapped in JsonParseException.
 */
package com.alvotia.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionJsonHelper {

    private static final String arrayKey = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(DeviceSet deviceSet) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();

            // A null entries set leaves the key out entirely, and null elements are skipped, so a
            // round trip drops them.
            if (deviceSet.entries != null) {
                final JSONArray entriesArray = new JSONArray();
                for (DescriptorRecord descriptor : deviceSet.entries) {
                    if (descriptor != null) {
                        entriesArray.put(descriptor.toJson());
                    }
                }
                json.put(arrayKey, entriesArray);
            }

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DeviceSet deviceSet, JSONObject json) throws JsonParseException {
        try {
            // A missing or JSON-null key leaves entries untouched. A present value that is not an
            // array yields an empty set, and an array element that is not an object throws.
            if (!json.isNull(arrayKey)) {
                deviceSet.entries = new HashSet<DescriptorRecord>();
                JSONArray entriesArray = json.optJSONArray(arrayKey);
                if (entriesArray != null) {
                    for (int i = 0; i < entriesArray.length(); i++) {
                        DescriptorRecord descriptor = new DescriptorRecord();
                        descriptor.fromJson(entriesArray.getJSONObject(i));
                        deviceSet.entries.add(descriptor);
                    }
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
