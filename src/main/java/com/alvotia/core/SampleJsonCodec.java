/*
 * Converts the level, confidence and score fields of a SensorMeasurement to and from a JSONObject
 * under three keys produced by CryptoUtil.decryptBytes. fromJson changes only the fields whose
 * keys hold non-null values, so absent keys leave the measurement's current values. JSONException
 * from either direction is wrapped in JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SampleJsonCodec {
    private static final String INT_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String FIRST_DOUBLE_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String SECOND_DOUBLE_KEY = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(SensorMeasurement measurement) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(INT_KEY, measurement.level);
            // put with a double throws JSONException for NaN or infinite values, so a NaN
            // confidence or score makes toJson fail with JsonParseException.
            json.put(FIRST_DOUBLE_KEY, measurement.confidence);
            json.put(SECOND_DOUBLE_KEY, measurement.score);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SensorMeasurement measurement, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(INT_KEY))
                measurement.level = json.getInt(INT_KEY);
            // getDouble also accepts numeric strings, and an int stored under this key is widened
            // to a double.
            if (!json.isNull(FIRST_DOUBLE_KEY))
                measurement.confidence = json.getDouble(FIRST_DOUBLE_KEY);
            if (!json.isNull(SECOND_DOUBLE_KEY))
                measurement.score = json.getDouble(SECOND_DOUBLE_KEY);
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
