/*
 * Converts the three string fields of RecordWithTypes to and from a JSONObject under three fixed
 * keys, turning any JSONException into a JsonParseException that carries the original message.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoJsonCodec {
    /**
     * Key names are computed once when the class loads.
     */
    private static final String KEY_ONE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TWO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_THREE = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(RecordWithTypes raw) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // A null field removes the key in org.json's put, so null fields are left out of the
            // output.
            json.put(KEY_ONE, raw.primary);
            json.put(KEY_TWO, raw.secondary);
            json.put(KEY_THREE, raw.tertiary);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(RecordWithTypes info, JSONObject json) throws JsonParseException {
        try {
            // isNull is true for an absent key or a JSON null, so such keys leave the existing
            // field value unchanged.
            if (!json.isNull(KEY_ONE)) {
                info.primary = json.getString(KEY_ONE);
            }
            if (!json.isNull(KEY_TWO)) {
                info.secondary = json.getString(KEY_TWO);
            }
            if (!json.isNull(KEY_THREE)) {
                info.tertiary = json.getString(KEY_THREE);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
