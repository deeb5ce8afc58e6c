/*
 * Writes an EventRecordModel's fields into a JSONObject and reads them back, nesting the snapshot
 * and network context as their own JSON objects. Both directions wrap org.json's JSONException in
 * JsonParseException, keeping the original exception as the cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec {

    // JSON keys for the EventRecordModel fields
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_EVENT_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SNAPSHOT = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SESSION_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_CONTEXT = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FOREGROUND = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TRUSTED = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Timestamp, event type, session id and the two booleans are always put, and org.json removes
     * a key whose value is null. Snapshot and context are written only when present.
     */
    public static JSONObject toJson(EventRecordModel object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(KEY_TIMESTAMP, object.timestamp);
            json.put(KEY_EVENT_TYPE, object.eventType);

            if (object.snapshot != null) {
                json.put(KEY_SNAPSHOT, object.snapshot.toJson());
            }

            json.put(KEY_SESSION_ID, object.sessionId);

            if (object.context != null) {
                json.put(KEY_CONTEXT, object.context.toJson());
            }

            json.put(KEY_FOREGROUND, object.foreground);
            json.put(KEY_TRUSTED, object.trusted);

            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so absent fields leave the
     * object's current values unchanged rather than resetting them.
     */
    public static void fromJson(EventRecordModel object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_TIMESTAMP)) {
                object.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_EVENT_TYPE)) {
                object.eventType = json.getString(KEY_EVENT_TYPE);
            }
            if (!json.isNull(KEY_SNAPSHOT)) {
                // A fresh model is created before parsing and replaces any existing snapshot; the
                // context below is handled the same way.
                object.snapshot = new SnapshotModel();
                object.snapshot.fromJson(json.getJSONObject(KEY_SNAPSHOT));
            }
            if (!json.isNull(KEY_SESSION_ID)) {
                object.sessionId = json.getString(KEY_SESSION_ID);
            }
            if (!json.isNull(KEY_CONTEXT)) {
                object.context = new NetworkSample();
                object.context.fromJson(json.getJSONObject(KEY_CONTEXT));
            }
            if (!json.isNull(KEY_FOREGROUND)) {
                object.foreground = json.getBoolean(KEY_FOREGROUND);
            }
            if (!json.isNull(KEY_TRUSTED)) {
                object.trusted = json.getBoolean(KEY_TRUSTED);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
