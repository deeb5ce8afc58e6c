/*
 * Converts an EventRecord to a JSONObject and fills one back from JSON, with one fixed key per
 * field. toJson writes every field, except geo, which it writes only when present, as the nested
 * object from its own toJson. fromJson overwrites only fields whose key is present and not null,
 * so fields missing from the JSON keep the values the record already had. Both methods wrap any
 * JSONException in a JsonParseException that carries the original message and cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecordJsonCodec {

    /**
     * The keys are decoded once at class load. The key for each field is set by the put and get
     * calls below, so toJson and fromJson must use the same key for a field for a record to
     * survive a round trip.
     */
    private static final String KEY_DEVICE_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_EVENT_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_GEO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_USER_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SOURCE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_EXTRA = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_REGION = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ACCOUNT_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LABEL = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SEQUENCE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_EXPIRES_AT = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_PRIORITY = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(EventRecord record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null string field is passed to put as it is, and org.json's put with a null value
            // removes the key rather than storing JSON null, so fromJson later sees that field as
            // absent.
            json.put(KEY_DEVICE_ID, record.deviceId);
            json.put(KEY_EVENT_TYPE, record.eventType);
            if (record.geo != null) {
                json.put(KEY_GEO, record.geo.toJson());
            }
            json.put(KEY_TIMESTAMP, record.timestamp);
            json.put(KEY_USER_ID, record.appVersion);
            json.put(KEY_SOURCE, record.deviceModel);
            json.put(KEY_EXTRA, record.extra);
            json.put(KEY_REGION, record.eventName);
            json.put(KEY_ACCOUNT_ID, record.accountId);
            json.put(KEY_LABEL, record.label);
            json.put(KEY_SEQUENCE, record.duration);
            json.put(KEY_EXPIRES_AT, record.startTime);
            json.put(KEY_PRIORITY, record.timeOffset);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(EventRecord record, JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves the field's current value in place.
            if (!json.isNull(KEY_DEVICE_ID)) {
                record.deviceId = json.getString(KEY_DEVICE_ID);
            }
            if (!json.isNull(KEY_EVENT_TYPE)) {
                record.eventType = json.getString(KEY_EVENT_TYPE);
            }
            if (!json.isNull(KEY_GEO)) {
                // A value under this key that is not an object makes getJSONObject throw, which
                // surfaces as JsonParseException.
                record.geo = new SnapshotModel(json.getJSONObject(KEY_GEO));
            }
            if (!json.isNull(KEY_TIMESTAMP)) {
                // getLong also converts numbers and numeric strings, e.g. 1.7 becomes 1; a value
                // that is not numeric throws.
                record.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_USER_ID)) {
                record.appVersion = json.getString(KEY_USER_ID);
            }
            if (!json.isNull(KEY_SOURCE)) {
                record.deviceModel = json.getString(KEY_SOURCE);
            }
            if (!json.isNull(KEY_EXTRA)) {
                record.extra = json.getString(KEY_EXTRA);
            }
            if (!json.isNull(KEY_REGION)) {
                record.eventName = json.getString(KEY_REGION);
            }
            if (!json.isNull(KEY_ACCOUNT_ID)) {
                record.accountId = json.getString(KEY_ACCOUNT_ID);
            }
            if (!json.isNull(KEY_LABEL)) {
                record.label = json.getString(KEY_LABEL);
            }
            if (!json.isNull(KEY_SEQUENCE)) {
                record.duration = json.getLong(KEY_SEQUENCE);
            }
            if (!json.isNull(KEY_EXPIRES_AT)) {
                record.startTime = json.getLong(KEY_EXPIRES_AT);
            }
            if (!json.isNull(KEY_PRIORITY)) {
                record.timeOffset = json.getLong(KEY_PRIORITY);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
