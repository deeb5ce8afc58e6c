/*
 * Maps the two string fields of DeviceInfo2 to and from a JSONObject under two decoded key
 * constants. Writing puts both fields, reading copies back only keys whose value is not null, and
 * any JSONException is rethrown as JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoJsonMapper {

    private static final String KEY_FIRST = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_SECOND = StringDecoder.decryptBytes(new byte[] {});

    public static JSONObject toJson(DeviceInfo2 object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_FIRST, object.first);
            json.put(KEY_SECOND, object.second);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * The given object is changed in place, and a missing or null key keeps that field's current
     * value.
     */
    public static void fromJson(DeviceInfo2 object, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_FIRST))
                object.first = json.getString(KEY_FIRST);
            if (!json.isNull(KEY_SECOND))
                object.second = json.getString(KEY_SECOND);
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
