/*
 * Writes a SampleModel's count and timestamp into a JSONObject and reads them back, wrapping any
 * JSONException in a JsonParseException that keeps the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SampleModelJsonMapper {

    private static final String KEY_CODE = StringDecoder.decryptBytes(new byte[]{});

    private static final String KEY_TIMESTAMP = StringDecoder.decryptBytes(new byte[]{});

    public static JSONObject toJson(SampleModel item) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_CODE, item.count);
            json.put(KEY_TIMESTAMP, item.timestamp);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SampleModel item, JSONObject json)
            throws JsonParseException
    {
        try {
            // isNull is true for a key that is absent or holds JSON null, and in either case the
            // item's current field is left unchanged, so defaults survive partial JSON. A present
            // value of the wrong type throws, and that is rethrown as JsonParseException.
            if (!json.isNull(KEY_CODE)) {
                item.count = json.getInt(KEY_CODE);
            }

            if (!json.isNull(KEY_TIMESTAMP)) {
                item.timestamp = json.getLong(KEY_TIMESTAMP);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
