/*
 * Maps the min and max fields of a SamplingConfig to and from JSON under two keys fixed when the
 * class loads. Reading skips keys that are missing or null, keeping the object's current values,
 * and any JSONException is wrapped in JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SamplingConfigJsonCodec {

    private static final String keyFirst = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keySecond = CryptoUtil.decryptBytes(new byte[] {});

    public static JSONObject toJson(SamplingConfig config) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(keyFirst, config.min);
            json.put(keySecond, config.max);

            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    public static void fromJson(SamplingConfig config, JSONObject source) throws JsonParseException {
        try {
            if (!source.isNull(keyFirst)) {
                // getInt throws when a value cannot be read as an int; if that happens for max,
                // min has already been updated.
                config.min = source.getInt(keyFirst);
            }

            if (!source.isNull(keySecond)) {
                config.max = source.getInt(keySecond);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
