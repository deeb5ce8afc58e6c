/*
 * Converts the two boolean fields of a FlagPair to and from a JSONObject, under two key names
 * computed once at class initialization by CryptoUtil.decryptBytes. Any JSONException is rethrown
 * as JsonParseException with the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagJsonCodec {
    private static final String firstKey = CryptoUtil.decryptBytes(new byte[] {});
    private static final String secondKey = CryptoUtil.decryptBytes(new byte[] {});

    public static JSONObject toJson(FlagPair flags) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            json.put(firstKey, flags.firstFlag);
            json.put(secondKey, flags.secondFlag);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(FlagPair flags, JSONObject json) throws JsonParseException {
        try {
            // Missing or JSON-null keys leave the current field value in place, so fromJson merges
            // into an existing FlagPair instead of resetting it; a value that is neither a boolean
            // nor the string true or false makes getBoolean throw.
            if (!json.isNull(firstKey)) {
                flags.firstFlag = json.getBoolean(firstKey);
            }

            if (!json.isNull(secondKey)) {
                flags.secondFlag = json.getBoolean(secondKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
