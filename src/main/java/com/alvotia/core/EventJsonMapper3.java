package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonMapper3 {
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

    public static JSONObject toJson(VisitSnapshot dspr) throws JsonParseException {
        try {
            JSONObject eventJson = new JSONObject();

            eventJson.put(KEY_PRIMARY_STRING, dspr.installId);
            eventJson.put(KEY_PRIMARY_LONG, dspr.timestamp);
            eventJson.put(KEY_SECONDARY_LONG, dspr.endTime);
            eventJson.put(KEY_SECONDARY_STRING, dspr.appVersion);
            eventJson.put(KEY_TERTIARY_STRING, dspr.sessionId);
            if (dspr.networkInfo != null) {
                eventJson.put(KEY_NESTED_RECORD, dspr.networkInfo.toJson());
            }
            if (dspr.deviceInfo != null) {
                eventJson.put(KEY_OTHER_NESTED_RECORD, dspr.deviceInfo.toJson());
            }
            eventJson.put(KEY_QUATERNARY_STRING, dspr.simInfo);
            eventJson.put(KEY_QUINARY_STRING, dspr.locale);
            eventJson.put(KEY_LONG_VALUE, dspr.startTime);
            eventJson.put(KEY_TAIL_STRING, dspr.platform);
            eventJson.put(KEY_LAST_STRING, dspr.buildId);

            return eventJson;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(VisitSnapshot dspr, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_PRIMARY_STRING)) {
                dspr.installId = json.getString(KEY_PRIMARY_STRING);
            }
            if (!json.isNull(KEY_PRIMARY_LONG)) {
                dspr.timestamp = json.getLong(KEY_PRIMARY_LONG);
            }
            if (!json.isNull(KEY_SECONDARY_LONG)) {
                dspr.endTime = json.getLong(KEY_SECONDARY_LONG);
            }
            if (!json.isNull(KEY_SECONDARY_STRING)) {
                dspr.appVersion = json.getString(KEY_SECONDARY_STRING);
            }
            if (!json.isNull(KEY_TERTIARY_STRING)) {
                dspr.sessionId = json.getString(KEY_TERTIARY_STRING);
            }
            if (!json.isNull(KEY_NESTED_RECORD)) {
                dspr.networkInfo = new SnapshotModel();
                dspr.networkInfo.fromJson(json.getJSONObject(KEY_NESTED_RECORD));
            }
            if (!json.isNull(KEY_OTHER_NESTED_RECORD)) {
                dspr.deviceInfo = new SignalPayload();
                dspr.deviceInfo.readJson(json.getJSONObject(KEY_OTHER_NESTED_RECORD));
            }
            if (!json.isNull(KEY_QUATERNARY_STRING)) {
                dspr.simInfo = json.getString(KEY_QUATERNARY_STRING);
            }
            if (!json.isNull(KEY_QUINARY_STRING)) {
                dspr.locale = json.getString(KEY_QUINARY_STRING);
            }
            if (!json.isNull(KEY_LONG_VALUE)) {
                dspr.startTime = json.getLong(KEY_LONG_VALUE);
            }
            if (!json.isNull(KEY_TAIL_STRING)) {
                dspr.platform = json.getString(KEY_TAIL_STRING);
            }
            if (!json.isNull(KEY_LAST_STRING)) {
                dspr.buildId = json.getString(KEY_LAST_STRING);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
