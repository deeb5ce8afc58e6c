/*
 * Converts an EncryptedRecord to and from a JSON object with three keys: encrypted key, encrypted
 * value and status. The key names are produced once, at class load, by CryptoUtil.decryptBytes.
 * Both methods wrap org.json failures in JsonParseException.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedJsonMapper {

    private static final String KEY_ENCRYPTED_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ENCRYPTED_VALUE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_STATUS = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * In org.json, put with a null value removes the key, so a null field is left out of the
     * output instead of being written as JSON null.
     */
    public static JSONObject toJson(EncryptedRecord record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_ENCRYPTED_KEY, record.encryptedKey);
            json.put(KEY_ENCRYPTED_VALUE, record.encryptedValue);
            json.put(KEY_STATUS, record.status);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Fills an existing record in place. isNull is true for both a missing key and a JSON null, so
     * those fields keep their current values.
     */
    public static void fillFromJson(EncryptedRecord record, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_ENCRYPTED_KEY)) {
                // getString turns a non-string value such as a number into its text rather than
                // failing.
                record.encryptedKey = json.getString(KEY_ENCRYPTED_KEY);
            }
            if (!json.isNull(KEY_ENCRYPTED_VALUE)) {
                record.encryptedValue = json.getString(KEY_ENCRYPTED_VALUE);
            }
            if (!json.isNull(KEY_STATUS)) {
                // getInt accepts a number or a numeric string such as "7"; any other value throws,
                // and fields already set by then stay set.
                record.status = json.getInt(KEY_STATUS);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
