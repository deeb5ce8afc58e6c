/*
 * Copies the fields of GeofenceEventData and KeyValueModel into org.json objects and back, using
 * key constants computed once when the class loads. The toJson methods build a fresh object, while
 * the fromJson methods write into an existing instance. Every JSONException is rethrown as
 * JsonParseException with its message and cause kept, so callers handle one exception type.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {
    /**
     * Each key comes from CryptoUtil.decryptBytes at class initialization; toJson and fromJson use
     * the same constant for a field, so a round trip reads what it wrote.
     */
    private static final String KEY_EVENT_ID = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_ACCURACY = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_REGION_ID = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_TRANSITION = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_STATUS = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_KEY = CryptoUtil.decryptBytes(new byte[0]);
    private static final String KEY_VALUE = CryptoUtil.decryptBytes(new byte[0]);

    public static JSONObject toJson(GeofenceEventData data) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_EVENT_ID, data.eventId);
            json.put(KEY_TIMESTAMP, data.timestamp);
            json.put(KEY_ACCURACY, data.accuracy);
            json.put(KEY_REGION_ID, data.regionId);
            json.put(KEY_TRANSITION, data.transition);
            json.put(KEY_STATUS, data.status);
            return json;
        } catch (JSONException jsonException) {
            throw new JsonParseException("Failed to parse json: " + jsonException.getMessage(), jsonException);
        }
    }

    public static void fromJson(GeofenceEventData data, JSONObject json) throws JsonParseException {
        try {
            // isNull is true for a missing key and for JSON null, so such keys leave the current
            // field untouched; fromJson merges into data rather than resetting it.
            if (!json.isNull(KEY_EVENT_ID)) {
                data.eventId = json.getString(KEY_EVENT_ID);
            }
            if (!json.isNull(KEY_TIMESTAMP)) {
                // getLong throws JSONException when the value cannot be read as a long; fields
                // assigned before the failing key keep their new values.
                data.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_ACCURACY)) {
                data.accuracy = json.getString(KEY_ACCURACY);
            }
            if (!json.isNull(KEY_REGION_ID)) {
                data.regionId = json.getString(KEY_REGION_ID);
            }
            if (!json.isNull(KEY_TRANSITION)) {
                data.transition = json.getString(KEY_TRANSITION);
            }
            if (!json.isNull(KEY_STATUS)) {
                data.status = json.getString(KEY_STATUS);
            }
        } catch (JSONException jsonException) {
            throw new JsonParseException("Failed to parse json: " + jsonException.getMessage(), jsonException);
        }
    }

    public static JSONObject toJson(KeyValueModel data) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_KEY, data.key);
            json.put(KEY_VALUE, data.value);
            return json;
        } catch (JSONException jsonException) {
            throw new JsonParseException("Failed to parse json: " + jsonException.getMessage(), jsonException);
        }
    }

    public static void fromJson(KeyValueModel data, JSONObject json) throws JsonParseException {
        try {
            // Same merge rule as the geofence fromJson: absent or null keys keep the existing key
            // and value.
            if (!json.isNull(KEY_KEY)) {
                data.key = json.getString(KEY_KEY);
            }
            if (!json.isNull(KEY_VALUE)) {
                data.value = json.getString(KEY_VALUE);
            }
        } catch (JSONException jsonException) {
            throw new JsonParseException("Failed to parse json: " + jsonException.getMessage(), jsonException);
        }
    }
}
