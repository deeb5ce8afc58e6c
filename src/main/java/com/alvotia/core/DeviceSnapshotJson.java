/*
 * Maps a NetworkInfo2 record to and from a JSONObject. It uses four field names resolved once
 * through CryptoUtil.decryptBytes and delegates the nested signal to LocationRecord3. Any
 * JSONException becomes a JsonParseException carrying the original message and cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceSnapshotJson {

    /**
     * Field names are computed once at class load, and both methods use these same constants, so
     * writing and reading stay in step.
     */
    private final static String KEY_PRIMARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_SECONDARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_TERTIARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_NESTED = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(final NetworkInfo2 record) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            // A null sessionId or activityType removes the key instead of storing it, and a NaN or
            // infinite accuracy makes put throw, which surfaces as JsonParseException.
            json.put(KEY_PRIMARY, record.sessionId);
            json.put(KEY_SECONDARY, record.accuracy);
            json.put(KEY_TERTIARY, record.activityType);

            final LocationRecord3 signal = record.signal;
            if (signal != null) {
                json.put(KEY_NESTED, signal.toJson());
            }

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Only keys present with non-null values overwrite fields, so missing keys keep the record's
     * current values; a nested object replaces any existing signal with a fresh LocationRecord3.
     */
    public static void fromJson(final NetworkInfo2 record, final JSONObject data) throws JsonParseException {
        try {
            if (!data.isNull(KEY_PRIMARY)) {
                record.sessionId = data.getString(KEY_PRIMARY);
            }

            if (!data.isNull(KEY_SECONDARY)) {
                record.accuracy = data.getDouble(KEY_SECONDARY);
            }

            if (!data.isNull(KEY_TERTIARY)) {
                record.activityType = data.getString(KEY_TERTIARY);
            }

            if (!data.isNull(KEY_NESTED)) {
                record.signal = new LocationRecord3();
                record.signal.fromJson(data.getJSONObject(KEY_NESTED));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

}
