/*
 * Reads and writes five SettingsModel fields, one integer and four booleans, as a JSONObject,
 * under key names produced by CryptoUtil when the class loads. Both directions wrap org.json's
 * JSONException in JsonParseException, so callers handle one exception type.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigJson {
    private static final String KEY_INT = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FLAG_A = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FLAG_B = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FLAG_C = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_FLAG_D = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Writes all five fields regardless of their values.
     */
    public static JSONObject toJson(SettingsModel model) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_INT, model.count);
            json.put(KEY_FLAG_A, model.enabled);
            json.put(KEY_FLAG_B, model.trackingEnabled);
            json.put(KEY_FLAG_C, model.locationEnabled);
            json.put(KEY_FLAG_D, model.cameraEnabled);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * A key that is absent or JSON null leaves the model's current value untouched, so existing
     * values survive partial JSON. A value that cannot be read as the expected type raises the
     * wrapped exception, and fields read before it keep their new values.
     */
    public static void fromJson(SettingsModel model, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(KEY_INT)) {
                model.count = json.getInt(KEY_INT);
            }
            if (!json.isNull(KEY_FLAG_A)) {
                model.enabled = json.getBoolean(KEY_FLAG_A);
            }
            if (!json.isNull(KEY_FLAG_B)) {
                model.trackingEnabled = json.getBoolean(KEY_FLAG_B);
            }
            if (!json.isNull(KEY_FLAG_C)) {
                model.locationEnabled = json.getBoolean(KEY_FLAG_C);
            }
            if (!json.isNull(KEY_FLAG_D)) {
                model.cameraEnabled = json.getBoolean(KEY_FLAG_D);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
