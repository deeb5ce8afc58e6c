/*
 * Converts a SessionInfo5 to and from a JSONObject field by field. Timestamp, active and verified
 * are passed to put on every call, while the device and network parts become nested objects
 * produced and read by their own toJson and fromJson. Any JSONException is rewrapped as
 * JsonParseException, with the cause kept.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec2 {

    // JSON keys for the SessionInfo5 fields
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_DEVICE_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_NETWORK_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ACTIVE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VERIFIED = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Nested objects are added only when non-null, so a missing part yields no key rather than
     * JSON null; a JsonParseException from a nested toJson passes through unwrapped.
     */
    public static JSONObject toJson(SessionInfo5 object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(KEY_TIMESTAMP, object.timestamp);

            if (object.deviceInfo != null) {
                json.put(KEY_DEVICE_INFO, object.deviceInfo.toJson());
            }

            if (object.networkInfo != null) {
                json.put(KEY_NETWORK_INFO, object.networkInfo.toJson());
            }

            json.put(KEY_ACTIVE, object.active);
            json.put(KEY_VERIFIED, object.verified);

            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * Fills an existing object in place; org.json's isNull is true for missing keys as well as for
     * JSON null, so absent fields leave the object's current values as they were.
     */
    public static void fromJson(SessionInfo5 object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_TIMESTAMP)) {
                object.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_DEVICE_INFO)) {
                // A fresh instance is assigned before parsing, so if the nested fromJson throws,
                // the field keeps that partly filled instance instead of its earlier value.
                object.deviceInfo = new SignalSnapshot3();
                object.deviceInfo.fromJson(json.getJSONObject(KEY_DEVICE_INFO));
            }
            if (!json.isNull(KEY_NETWORK_INFO)) {
                object.networkInfo = new NetworkInfo3();
                object.networkInfo.fromJson(json.getJSONObject(KEY_NETWORK_INFO));
            }
            if (!json.isNull(KEY_ACTIVE)) {
                object.active = json.getBoolean(KEY_ACTIVE);
            }
            if (!json.isNull(KEY_VERIFIED)) {
                object.verified = json.getBoolean(KEY_VERIFIED);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
