/*
 * Converts a VisitSnapshot to and from a flat JSONObject, field by field, using twelve key
 * constants. toJson puts ten plain fields and adds the two nested records only when they are set.
 * A null string field leaves its key out, because JSONObject.put with a null value removes the
 * mapping. fromJson reads only keys that are present and non-null and leaves every other snapshot
 * field as it was. Both methods wrap JSONException in JsonParseException, so callers handle one
 * exception type.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonMapper3 {
    /**
     * Each key is computed once, at class initialization, by CryptoUtil.decryptBytes. toJson and
     * fromJson must use the same constant for each field, so that a round trip puts every value
     * back into the same field.
     */
    private static final String KEY_PRIMARY_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_PRIMARY_LONG = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SECONDARY_LONG = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SECONDARY_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TERTIARY_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_NESTED_RECORD = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_OTHER_NESTED_RECORD = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_QUATERNARY_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_QUINARY_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LONG_VALUE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TAIL_STRING = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LAST_STRING = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(VisitSnapshot snapshot) throws JsonParseException {
        try {
            JSONObject eventJson = new JSONObject();

            eventJson.put(KEY_PRIMARY_STRING, snapshot.sessionId);
            // timestamp, duration and timeOffset are written as JSON numbers and read back with
            // getLong.
            eventJson.put(KEY_PRIMARY_LONG, snapshot.timestamp);
            eventJson.put(KEY_SECONDARY_LONG, snapshot.duration);
            eventJson.put(KEY_SECONDARY_STRING, snapshot.deviceModel);
            eventJson.put(KEY_TERTIARY_STRING, snapshot.category);
            // A nested record delegates to its own toJson, so its failures surface here as
            // JsonParseException.
            if (snapshot.networkInfo != null) {
                eventJson.put(KEY_NESTED_RECORD, snapshot.networkInfo.toJson());
            }
            if (snapshot.deviceInfo != null) {
                eventJson.put(KEY_OTHER_NESTED_RECORD, snapshot.deviceInfo.toJson());
            }
            eventJson.put(KEY_QUATERNARY_STRING, snapshot.appVersion);
            eventJson.put(KEY_QUINARY_STRING, snapshot.eventName);
            eventJson.put(KEY_LONG_VALUE, snapshot.timeOffset);
            eventJson.put(KEY_TAIL_STRING, snapshot.payload);
            eventJson.put(KEY_LAST_STRING, snapshot.label);

            return eventJson;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Fills an existing snapshot instead of returning a new one, so fields missing from the JSON
     * keep their earlier values.
     */
    public static void fromJson(VisitSnapshot snapshot, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_PRIMARY_STRING)) {
                snapshot.sessionId = json.getString(KEY_PRIMARY_STRING);
            }
            if (!json.isNull(KEY_PRIMARY_LONG)) {
                snapshot.timestamp = json.getLong(KEY_PRIMARY_LONG);
            }
            if (!json.isNull(KEY_SECONDARY_LONG)) {
                snapshot.duration = json.getLong(KEY_SECONDARY_LONG);
            }
            if (!json.isNull(KEY_SECONDARY_STRING)) {
                snapshot.deviceModel = json.getString(KEY_SECONDARY_STRING);
            }
            if (!json.isNull(KEY_TERTIARY_STRING)) {
                snapshot.category = json.getString(KEY_TERTIARY_STRING);
            }
            if (!json.isNull(KEY_NESTED_RECORD)) {
                // A fresh SnapshotModel replaces any earlier one before it parses, so no stale
                // nested values survive; the same holds for SignalPayload below.
                snapshot.networkInfo = new SnapshotModel();
                snapshot.networkInfo.fromJson(json.getJSONObject(KEY_NESTED_RECORD));
            }
            if (!json.isNull(KEY_OTHER_NESTED_RECORD)) {
                snapshot.deviceInfo = new SignalPayload();
                snapshot.deviceInfo.readJson(json.getJSONObject(KEY_OTHER_NESTED_RECORD));
            }
            if (!json.isNull(KEY_QUATERNARY_STRING)) {
                snapshot.appVersion = json.getString(KEY_QUATERNARY_STRING);
            }
            if (!json.isNull(KEY_QUINARY_STRING)) {
                snapshot.eventName = json.getString(KEY_QUINARY_STRING);
            }
            if (!json.isNull(KEY_LONG_VALUE)) {
                snapshot.timeOffset = json.getLong(KEY_LONG_VALUE);
            }
            if (!json.isNull(KEY_TAIL_STRING)) {
                snapshot.payload = json.getString(KEY_TAIL_STRING);
            }
            if (!json.isNull(KEY_LAST_STRING)) {
                snapshot.label = json.getString(KEY_LAST_STRING);
            }
        } catch (JSONException e) {
            // The original JSONException is kept as the cause.
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
