/*
 * Converts a LocationRecord3 to and from an org.json JSONObject under seven keys computed by
 * CryptoUtil.decryptBytes when the class loads. toJson always writes label, score and provider,
 * and writes the four nested objects only when they are non-null, delegating to each nested type's
 * own serializer. fromJson reads only the keys that are present and non-null, so the record keeps
 * its existing values for any other field. In both directions a JSONException is rewrapped as
 * JsonParseException with the original as its cause.
 */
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
            // org.json removes a key when put is given a null value, so a null label or provider
            // is left out rather than stored as JSON null.
            json.put(stringKey, location.label);
            // JSONObject rejects NaN and infinite numbers, so such a score makes put throw, which
            // surfaces as JsonParseException.
            json.put(doubleKey, location.score);
            json.put(textKey, location.provider);
            if (location.category != null) {
                json.put(wifiInfoKey, location.category.toJson());
            }
            if (location.payload != null) {
                json.put(cellInfoKey, location.payload.toJson());
            }
            if (location.source != null) {
                json.put(sensorInfoKey, location.source.toJson());
            }
            if (location.metadata != null) {
                json.put(batteryInfoKey, location.metadata.toJson());
            }
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * The record is filled in place rather than returned; isNull is true both for a missing key
     * and for an explicit JSON null, and either one skips the field.
     */
    public static void fromJson(LocationRecord3 location, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(stringKey)) {
                location.label = json.getString(stringKey);
            }
            if (!json.isNull(doubleKey)) {
                location.score = json.getDouble(doubleKey);
            }
            if (!json.isNull(textKey)) {
                location.provider = json.getString(textKey);
            }
            if (!json.isNull(wifiInfoKey)) {
                // A fresh nested object replaces any existing one before it is filled, so earlier
                // nested values are discarded, not merged.
                location.category = new LocationSnapshot();
                location.category.fromJson(json.getJSONObject(wifiInfoKey));
            }
            if (!json.isNull(cellInfoKey)) {
                location.payload = new ScoreThresholds();
                location.payload.fromJson(json.getJSONObject(cellInfoKey));
            }
            if (!json.isNull(sensorInfoKey)) {
                location.source = new SensorMeasurement();
                location.source.fromJson(json.getJSONObject(sensorInfoKey));
            }
            if (!json.isNull(batteryInfoKey)) {
                // ProfileRecord is filled through readJson, unlike the other nested types, which
                // use fromJson.
                location.metadata = new ProfileRecord();
                location.metadata.readJson(json.getJSONObject(batteryInfoKey));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
