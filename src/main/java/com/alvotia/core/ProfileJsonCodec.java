/*
 * Converts a CellCollection to and from a JSONObject holding a list of DeviceInfoRecord entries
 * and a timestamp. The two key names are computed once at class load by CryptoUtil.decryptBytes.
 * Any JSONException is rethrown as JsonParseException with the original exception kept as the
 * cause.
 */
package com.alvotia.core;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileJsonCodec {

    private final static String entriesKey = CryptoUtil
            .decryptBytes(new byte[]{});

    private final static String timeKey = CryptoUtil
            .decryptBytes(new byte[]{});

    public static JSONObject toJson(CellCollection cellCollection) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null cells list writes no entries key at all, and null records are skipped, so a
            // round trip drops them.
            if (cellCollection.cells != null) {
                JSONArray entries = new JSONArray();
                for (DeviceInfoRecord record : cellCollection.cells) {
                    if (record != null) {
                        JSONObject entry = record.toJson();
                        entries.put(entry);
                    }
                }
                json.put(entriesKey, entries);
            }
            json.put(timeKey, cellCollection.timestamp);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(CellCollection cellCollection, JSONObject json) throws JsonParseException {
        try {
            // An absent or null entries value leaves cells untouched. A present one replaces cells
            // with a new Vector, which stays empty when the value is not an array.
            if (!json.isNull(entriesKey)) {
                cellCollection.cells = new Vector<>();
                JSONArray entries = json.optJSONArray(entriesKey);
                if (entries != null) {
                    for (int i = 0; i < entries.length(); i++) {
                        DeviceInfoRecord entry = new DeviceInfoRecord();
                        // getJSONObject throws for a non-object element, which aborts the read
                        // with cells only partly filled.
                        entry.fromJson(entries.getJSONObject(i));
                        cellCollection.cells.add(entry);
                    }
                }
            }
            // An absent timestamp leaves the collection's existing value in place.
            if (!json.isNull(timeKey)) {
                cellCollection.timestamp = json.getLong(timeKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
