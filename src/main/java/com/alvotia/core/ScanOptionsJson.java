/*
 * Converts a FlagsRecord's version number and three boolean flags to and from a JSONObject, under
 * four keys produced by Str.decode. Any JSONException is rethrown as JsonParseException with the
 * original message and cause attached.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScanOptionsJson {
    private static final String INT_KEY = Str.decode(new byte[]{});
    private static final String FLAG_KEY_ONE = Str.decode(new byte[]{});
    private static final String FLAG_KEY_TWO = Str.decode(new byte[]{});
    private static final String FLAG_KEY_THREE = Str.decode(new byte[]{});

    public static JSONObject toJson(FlagsRecord options) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(INT_KEY, options.version);
            json.put(FLAG_KEY_ONE, options.rooted);
            json.put(FLAG_KEY_TWO, options.emulator);
            json.put(FLAG_KEY_THREE, options.enabled);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    /**
     * Fills an existing record in place rather than creating one. A key that is absent or JSON
     * null leaves that field as it was, so a partial object updates only the fields it carries.
     */
    public static void fromJson(FlagsRecord flagsRecord, JSONObject json) throws JsonParseException {
        try {
            // If a later key holds the wrong type, getInt or getBoolean throws, and any fields
            // already assigned above stay changed in the record.
            if (!json.isNull(INT_KEY)) flagsRecord.version = json.getInt(INT_KEY);
            if (!json.isNull(FLAG_KEY_ONE)) flagsRecord.rooted = json.getBoolean(FLAG_KEY_ONE);
            if (!json.isNull(FLAG_KEY_TWO)) flagsRecord.emulator = json.getBoolean(FLAG_KEY_TWO);
            if (!json.isNull(FLAG_KEY_THREE)) flagsRecord.enabled = json.getBoolean(FLAG_KEY_THREE);
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
