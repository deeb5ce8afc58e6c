/*
 * Converts the ten string fields of a NetworkInfo3 to and from an org.json JSONObject. The ten
 * private key names are produced by CryptoUtil.decryptBytes when the class loads. toJson builds a
 * new object from every field, while fromJson writes back into an existing NetworkInfo3 only the
 * keys that are present and non-null. Both directions rewrap any JSONException as
 * JsonParseException, so callers handle one checked exception type either way.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoJson {
    /**
     * toJson and fromJson must use the same key for the same field, so changing a key in only one
     * of them would silently move data between fields.
     */
    private static final String KEY_VALUE_1  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_2  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_3  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_4  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_5  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_6  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_7  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_8  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_9  = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_VALUE_10 = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Writes the fields into a fresh object in a fixed order. With org.json, putting a null value
     * removes the key, so a null field is absent from the result rather than stored as JSON null.
     */
    public static JSONObject toJson(NetworkInfo3 networkInfo) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(KEY_VALUE_1, networkInfo.connectionType);
            json.put(KEY_VALUE_2, networkInfo.connectionStatus);
            json.put(KEY_VALUE_3, networkInfo.subtypeName);
            json.put(KEY_VALUE_4, networkInfo.value4);
            json.put(KEY_VALUE_5, networkInfo.value5);
            json.put(KEY_VALUE_6, networkInfo.value6);
            json.put(KEY_VALUE_7, networkInfo.value7);
            json.put(KEY_VALUE_8, networkInfo.value8);
            json.put(KEY_VALUE_9, networkInfo.value9);
            json.put(KEY_VALUE_10, networkInfo.value10);

            return json;
        } catch (JSONException e) {
            // Keeps the original exception as the cause and throws the same type that fromJson
            // throws.
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Merges into the given object instead of resetting it: a key that is missing or holds JSON
     * null leaves that field's current value unchanged. If getString fails partway, the fields
     * handled before it have already been overwritten.
     */
    public static void fromJson(NetworkInfo3 networkInfo, JSONObject json)
    throws JsonParseException {
        try {
            if (!json.isNull(KEY_VALUE_1)) {
                networkInfo.connectionType = json.getString(KEY_VALUE_1);
            }

            if (!json.isNull(KEY_VALUE_2)) {
                networkInfo.connectionStatus = json.getString(KEY_VALUE_2);
            }

            if (!json.isNull(KEY_VALUE_3)) {
                networkInfo.subtypeName = json.getString(KEY_VALUE_3);
            }

            if (!json.isNull(KEY_VALUE_4)) {
                networkInfo.value4 = json.getString(KEY_VALUE_4);
            }

            if (!json.isNull(KEY_VALUE_5)) {
                networkInfo.value5 = json.getString(KEY_VALUE_5);
            }

            if (!json.isNull(KEY_VALUE_6)) {
                networkInfo.value6 = json.getString(KEY_VALUE_6);
            }

            if (!json.isNull(KEY_VALUE_7)) {
                networkInfo.value7 = json.getString(KEY_VALUE_7);
            }

            if (!json.isNull(KEY_VALUE_8)) {
                networkInfo.value8 = json.getString(KEY_VALUE_8);
            }

            if (!json.isNull(KEY_VALUE_9)) {
                networkInfo.value9 = json.getString(KEY_VALUE_9);
            }

            if (!json.isNull(KEY_VALUE_10)) {
                networkInfo.value10 = json.getString(KEY_VALUE_10);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
