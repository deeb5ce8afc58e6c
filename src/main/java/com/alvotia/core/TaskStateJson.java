/*
 * Converts the six fields of a DeviceInfoRecord to and from a JSONObject, using key names produced
 * by CryptoUtil.decryptBytes when the class loads. Both directions wrap any JSONException in a
 * JsonParseException that keeps the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskStateJson {
    /**
     * All six keys are computed once in static initialisers, so every conversion uses the same
     * names.
     */
    private static final String keyFirstString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyFirstInt = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keySecondString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyThirdString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keySecondInt = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyThirdInt = CryptoUtil.decryptBytes(new byte[] {});

    public static JSONObject toJson(DeviceInfoRecord payload) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // Fields are written in a fixed order; a null string field leaves its key absent from
            // the object, since JSONObject.put removes the key for a null value.
            json.put(keyFirstString, payload.label);
            json.put(keyFirstInt, payload.level);
            json.put(keySecondString, payload.token);
            json.put(keyThirdString, payload.region);
            json.put(keySecondInt, payload.majorVersion);
            json.put(keyThirdInt, payload.minorVersion);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Fills an existing record in place: only keys that are present and not JSON null overwrite a
     * field, so missing keys leave earlier values untouched.
     */
    public static void fillFromJson(DeviceInfoRecord payload, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(keyFirstString)) {
                payload.label = json.getString(keyFirstString);
            }
            if (!json.isNull(keyFirstInt)) {
                payload.level = json.getInt(keyFirstInt);
            }
            if (!json.isNull(keySecondString)) {
                payload.token = json.getString(keySecondString);
            }
            if (!json.isNull(keyThirdString)) {
                payload.region = json.getString(keyThirdString);
            }
            if (!json.isNull(keySecondInt)) {
                payload.majorVersion = json.getInt(keySecondInt);
            }
            if (!json.isNull(keyThirdInt)) {
                payload.minorVersion = json.getInt(keyThirdInt);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
