/*
 * Static conversion of a JsonRecord's single value field to and from a one-key JSONObject. Any
 * JSONException from either direction is rethrown as JsonParseException with the message and cause
 * kept.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec2 {

    // JSON key for the JsonRecord value
    private static final String KEY_VALUE = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(JsonRecord object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // When value is null, org.json's put removes the key, so the object is written without
            // it.
            json.put(KEY_VALUE, object.value);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    public static void fromJson(JsonRecord object, JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and an explicit JSON null, and in either case
            // the record's current value is left as it was.
            if (!json.isNull(KEY_VALUE)) {
                object.value = json.getString(KEY_VALUE);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
