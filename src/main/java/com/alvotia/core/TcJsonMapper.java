/*
 * Converts a SettingsModel2 to and from an org.json JSONObject, using one fixed key per field.
 * toJson builds a fresh object from all ten fields, and populateFromJson copies values back into
 * an existing instance, so both must use the same key for each field to round-trip. Both turn
 * JSONException into JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TcJsonMapper {
    /**
     * Key names are computed once at class load and shared by both methods; renaming one stops
     * older JSON from being read back into that field.
     */
    private static final String KEY_NAME = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_MAJOR = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_MINOR = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ENABLED = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ACTIVE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LABEL = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SOURCE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FLAGGED = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * In org.json, putting a null value removes the key instead of storing JSON null, so null
     * string fields are simply absent from the result.
     */
    public static JSONObject toJson(SettingsModel2 fields) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_NAME, fields.bssid);
            json.put(KEY_VALUE, fields.scanKey);
            json.put(KEY_MAJOR, fields.rssi);
            json.put(KEY_MINOR, fields.frequency);
            json.put(KEY_ENABLED, fields.tracked);
            json.put(KEY_ACTIVE, fields.secured);
            json.put(KEY_TIMESTAMP, fields.timestamp);
            json.put(KEY_LABEL, fields.venueName);
            json.put(KEY_SOURCE, fields.channelWidth);
            json.put(KEY_FLAGGED, fields.is80211mcResponder);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Updates the given instance in place; a key that is absent or JSON null leaves that field
     * unchanged, so JSON holding only the rssi key changes rssi and nothing else.
     */
    public static void populateFromJson(SettingsModel2 fields, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_NAME)) {
                fields.bssid = json.getString(KEY_NAME);
            }
            if (!json.isNull(KEY_VALUE)) {
                fields.scanKey = json.getString(KEY_VALUE);
            }
            if (!json.isNull(KEY_MAJOR)) {
                fields.rssi = json.getInt(KEY_MAJOR);
            }
            if (!json.isNull(KEY_MINOR)) {
                fields.frequency = json.getInt(KEY_MINOR);
            }
            if (!json.isNull(KEY_ENABLED)) {
                fields.tracked = json.getBoolean(KEY_ENABLED);
            }
            if (!json.isNull(KEY_ACTIVE)) {
                fields.secured = json.getBoolean(KEY_ACTIVE);
            }
            if (!json.isNull(KEY_TIMESTAMP)) {
                fields.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_LABEL)) {
                fields.venueName = json.getString(KEY_LABEL);
            }
            if (!json.isNull(KEY_SOURCE)) {
                fields.channelWidth = json.getString(KEY_SOURCE);
            }
            if (!json.isNull(KEY_FLAGGED)) {
                fields.is80211mcResponder = json.getBoolean(KEY_FLAGGED);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
