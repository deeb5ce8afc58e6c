/*
 * Converts an AuthSession2 to and from a JSONObject under four key constants that StringDecoder
 * produces when the class loads. toJson writes all four fields, while fromJson copies back only
 * keys that hold a non-null value, so absent keys leave the target's current values in place. Both
 * methods wrap any JSONException in a JsonParseException that keeps the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthSessionJsonMapper {

    /**
     * Writing and reading use the same constant, so the two directions always agree on each key.
     */
    private static final String KEY_CLIENT_ID = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_CLIENT_SECRET = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_TOKEN = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_EXPIRES_IN = StringDecoder.decryptBytes(new byte[] {});

    public static JSONObject toJson(AuthSession2 object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_CLIENT_ID, object.clientId);
            json.put(KEY_CLIENT_SECRET, object.clientSecret);
            json.put(KEY_TOKEN, object.token);
            json.put(KEY_EXPIRES_IN, object.expiresIn);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * The object is updated in place. The fields are read in order, so if expiresIn fails to
     * convert, clientId, clientSecret and token have already been changed when the
     * JsonParseException is thrown.
     */
    public static void fromJson(AuthSession2 object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_CLIENT_ID)) {
                object.clientId = json.getString(KEY_CLIENT_ID);
            }
            if (!json.isNull(KEY_CLIENT_SECRET)) {
                object.clientSecret = json.getString(KEY_CLIENT_SECRET);
            }
            if (!json.isNull(KEY_TOKEN)) {
                object.token = json.getString(KEY_TOKEN);
            }
            if (!json.isNull(KEY_EXPIRES_IN)) {
                object.expiresIn = json.getLong(KEY_EXPIRES_IN);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
