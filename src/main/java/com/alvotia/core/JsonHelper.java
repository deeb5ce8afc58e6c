/*
 * Maps a DeviceProfile2 to a flat JSONObject and back under six key constants, nesting the
 * location as its own object. fromJson updates the given record in place, overwriting only the
 * fields whose keys are present and non-null, so partial JSON leaves the other fields untouched.
 * Any JSONException is rethrown as JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SESSION_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ENABLED = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LOCATION = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_HASH = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VERSION = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(DeviceProfile2 record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_TIMESTAMP, record.sizeBytes);
            json.put(KEY_SESSION_ID, record.mimeType);
            // Written as a JSON boolean and read back with getBoolean.
            json.put(KEY_ENABLED, record.compressed);
            // The location key is left out entirely when there is no location.
            if (record.location != null) {
                json.put(KEY_LOCATION, record.location.toJson());
            }
            json.put(KEY_HASH, record.path);
            json.put(KEY_VERSION, record.checksum);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DeviceProfile2 record, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_TIMESTAMP)) {
                // getLong also accepts a numeric string, so "12" is read as 12.
                record.sizeBytes = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_SESSION_ID)) {
                record.mimeType = json.getString(KEY_SESSION_ID);
            }
            if (!json.isNull(KEY_ENABLED)) {
                record.compressed = json.getBoolean(KEY_ENABLED);
            }
            if (!json.isNull(KEY_LOCATION)) {
                // Builds a fresh LocationRecord from the nested object, replacing any earlier
                // location rather than merging into it.
                record.location = new LocationRecord(json.getJSONObject(KEY_LOCATION));
            }
            if (!json.isNull(KEY_HASH)) {
                record.path = json.getString(KEY_HASH);
            }
            if (!json.isNull(KEY_VERSION)) {
                record.checksum = json.getString(KEY_VERSION);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
