package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec4 {

    private static final String keyFirst;
    private static final String keySecond;
    private static final String keyThird;
    private static final String keyFourth;
    private static final String keyReading;
    private static final String keyConnection;


    static {
        keyFirst = CryptoUtil.decryptBytes(new byte[]{});

        keySecond = CryptoUtil.decryptBytes(new byte[]{});

        keyThird = CryptoUtil.decryptBytes(new byte[]{});

        keyFourth = CryptoUtil.decryptBytes(new byte[]{});

        keyReading = CryptoUtil.decryptBytes(new byte[]{});

        keyConnection = CryptoUtil.decryptBytes(new byte[]{});
    }

    public static JSONObject toJson(SnapshotModel model) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(keyFirst, model.token);
            json.put(keySecond, model.deviceId);
            json.put(keyThird, model.sessionId);
            json.put(keyFourth, model.appId);
            if (model.reading != null) {
                json.put(keyReading, model.reading.toJson());
            }

            if (model.connection != null) {
                json.put(keyConnection, model.connection.toJson());
            }

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SnapshotModel model, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(keyFirst)) {
                model.token = json.getString(keyFirst);
            }

            if (!json.isNull(keySecond)) {
                model.deviceId = json.getString(keySecond);
            }

            if (!json.isNull(keyThird)) {
                model.sessionId = json.getString(keyThird);
            }

            if (!json.isNull(keyFourth)) {
                model.appId = json.getString(keyFourth);
            }

            if (!json.isNull(keyReading)) {
                model.reading = new LocationRecord3();
                model.reading.fromJson(json.getJSONObject(keyReading));
            }

            if (!json.isNull(keyConnection)) {
                model.connection = new GeofenceEventData();
                model.connection.fromJson(json.getJSONObject(keyConnection));
            }

        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
