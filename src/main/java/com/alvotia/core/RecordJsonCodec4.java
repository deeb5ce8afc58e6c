/*
 * Converts the token, scope, level and interval fields of a ConfigState to and from a JSONObject,
 * using four keys produced by CryptoUtil.decryptBytes. toJson writes all four fields. fromJson
 * updates a field only when its key holds a non-null value and leaves the other fields as they
 * were, so it merges into existing state. Any JSONException is rethrown as JsonParseException with
 * the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec4 {
    private static final String FIRST_STRING_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String SECOND_STRING_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String FIRST_INT_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String SECOND_INT_KEY = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(ConfigState c) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null token or scope is absent
            // from the output, and reading it back leaves the target field untouched.
            json.put(FIRST_STRING_KEY, c.token);
            json.put(SECOND_STRING_KEY, c.scope);
            json.put(FIRST_INT_KEY, c.level);
            json.put(SECOND_INT_KEY, c.interval);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(ConfigState c, JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the assignment.
            if (!json.isNull(FIRST_STRING_KEY))
                c.token = json.getString(FIRST_STRING_KEY);
            if (!json.isNull(SECOND_STRING_KEY))
                c.scope = json.getString(SECOND_STRING_KEY);
            if (!json.isNull(FIRST_INT_KEY))
                c.level = json.getInt(FIRST_INT_KEY);
            if (!json.isNull(SECOND_INT_KEY))
                c.interval = json.getInt(SECOND_INT_KEY);
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
