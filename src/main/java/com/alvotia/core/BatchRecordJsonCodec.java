/*
 * Converts a BatchRecord to and from JSON: the items list becomes an array of each item's own
 * JSON, next to the record's timestamp and finalized flag. Both directions wrap a JSONException in
 * JsonParseException, so callers handle one checked error type.
 */
package com.alvotia.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BatchRecordJsonCodec {

    private static final String KEY_ITEMS = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_COUNT = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FINALIZED = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(BatchRecord record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null items list writes no key at all, and null entries inside it are skipped, so
            // the array can be shorter than the list.
            if (record.items != null) {
                JSONArray array = new JSONArray();
                for (SettingsModel2 item : record.items) {
                    if (item != null) {
                        array.put(item.toJson());
                    }
                }
                json.put(KEY_ITEMS, array);
            }
            // The timestamp goes under the count key, and fromJson reads it back from that same
            // key.
            json.put(KEY_COUNT, record.timestamp);
            json.put(KEY_FINALIZED, record.finalized);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(BatchRecord record, JSONObject json) throws JsonParseException {
        try {
            // An absent or JSON-null key leaves the record's current value untouched; a present
            // items key always replaces the list, which ends up empty if the value is not an
            // array.
            if (!json.isNull(KEY_ITEMS)) {
                record.items = new ArrayList<>();
                JSONArray array = json.optJSONArray(KEY_ITEMS);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        record.items.add(new SettingsModel2(array.getJSONObject(i)));
                    }
                }
            }
            if (!json.isNull(KEY_COUNT)) {
                record.timestamp = json.getLong(KEY_COUNT);
            }
            if (!json.isNull(KEY_FINALIZED)) {
                record.finalized = json.getBoolean(KEY_FINALIZED);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
