/*
 * Converts IntPairData to and from a JSONObject under two keys that are decrypted once at class
 * load. Any org.json error is wrapped in JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class PairJsonMapper {

    private final static String firstKey =CryptoUtil.decryptBytes(new byte[]{ });
    private final static String secondKey =CryptoUtil.decryptBytes(new byte[]{ });

    /**
     * Builds a new object holding just the pair's two fields.
     */
    public static JSONObject toJson(final IntPairData pair) throws JsonParseException {
        try {
            final JSONObject json;
            json = new JSONObject();
            json.put(firstKey, pair.first);
            json.put(secondKey, pair.second);

            return json;
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Updates obj in place. A key that is absent or JSON null leaves that field at its previous
     * value, and a value getInt cannot read as an int is rethrown wrapped.
     */
    public static void fromJson(final IntPairData obj, final JSONObject json)
            throws JsonParseException {
        try {
            if(!json.isNull(firstKey)) {
                obj.first = json.getInt(firstKey);
            }

            if(!json.isNull(secondKey)) {
                obj.second = json.getInt(secondKey);
            }
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
