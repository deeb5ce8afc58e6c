/*
 * Writes an IntRangeConfig's minValue and maxValue into a new JSONObject and reads them back,
 * turning any JSONException into a JsonParseException that keeps the cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntRangeJson {
    private static final String minValueKey = StringDecoder.decryptBytes(new byte[]{});
    private static final String maxValueKey = StringDecoder.decryptBytes(new byte[]{});

    public static JSONObject toJson(IntRangeConfig config) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(minValueKey, config.minValue);
            json.put(maxValueKey, config.maxValue);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    public static void fromJson(IntRangeConfig config, JSONObject json) throws JsonParseException {
        try {
            // A key that is absent or JSON null leaves the field at its current value, so fromJson
            // only overwrites what the object supplies; a value getInt cannot read as an int makes
            // it throw.
            if (!json.isNull(minValueKey)) {
                config.minValue = json.getInt(minValueKey);
            }

            if (!json.isNull(maxValueKey)) {
                config.maxValue = json.getInt(maxValueKey);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
