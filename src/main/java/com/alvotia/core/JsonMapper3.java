package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper3 {

    private static final String stringKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String doubleKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String textKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String wifiInfoKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String cellInfoKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String sensorInfoKey = CryptoUtil.decryptBytes(new byte[] {

    });

    private static final String batteryInfoKey = CryptoUtil.decryptBytes(new byte[] {

    });

    public static JSONObject toJson(LocationRecord3 location) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(stringKey, location.accuracy);
            json.put(doubleKey, location.timestamp);
            json.put(textKey, location.provider);
            if (location.wifiInfo != null) {
                json.put(wifiInfoKey, location.wifiInfo.toJson());
            }
            if (location.cellInfo != null) {
                json.put(cellInfoKey, location.cellInfo.toJson());
            }
            if (location.sensorInfo != null) {
                json.put(sensorInfoKey, location.sensorInfo.toJson());
            }
            if (location.batteryInfo != null) {
                json.put(batteryInfoKey, location.batteryInfo.toJson());
            }
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(LocationRecord3 location, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(stringKey)) {
                location.accuracy = json.getString(stringKey);
            }
            if (!json.isNull(doubleKey)) {
                location.timestamp = json.getDouble(doubleKey);
            }
            if (!json.isNull(textKey)) {
                location.provider = json.getString(textKey);
            }
            if (!json.isNull(wifiInfoKey)) {
                location.wifiInfo = new LocationSnapshot();
                location.wifiInfo.fromJson(json.getJSONObject(wifiInfoKey));
            }
            if (!json.isNull(cellInfoKey)) {
                location.cellInfo = new ScoreThresholds();
                location.cellInfo.fromJson(json.getJSONObject(cellInfoKey));
            }
            if (!json.isNull(sensorInfoKey)) {
                location.sensorInfo = new SensorMeasurement();
                location.sensorInfo.fromJson(json.getJSONObject(sensorInfoKey));
            }
            if (!json.isNull(batteryInfoKey)) {
                location.batteryInfo = new ProfileRecord();
                location.batteryInfo.readJson(json.getJSONObject(batteryInfoKey));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
