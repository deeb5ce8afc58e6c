package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJson {
    private final static String firstKey = CryptoUtil.decryptBytes(new byte[]{});
    private final static String secondKey = CryptoUtil.decryptBytes(new byte[]{});
    private final static String thirdKey = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(BooleanSettings settings) throws JsonParseException {
        try {
            JSONObject settingsJson = new JSONObject();
            settingsJson.put(firstKey, settings.enabled);
            settingsJson.put(secondKey, settings.mode);
            settingsJson.put(thirdKey, settings.active);
            return settingsJson;
        } catch (JSONException ex) {
            String msg = "Failed to parse json: " + ex.getMessage();

            throw new JsonParseException(msg, ex);
        }
    }

    public static void fromJson(BooleanSettings settings, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(firstKey)) {
                settings.enabled = json.getBoolean(firstKey);
            }

            if (!json.isNull(secondKey)) {
                settings.mode = json.getBoolean(secondKey);
            }

            if (!json.isNull(thirdKey)) {
                settings.active = json.getBoolean(thirdKey);
            }
        } catch (JSONException ex) {
            String msg = "Failed to parse json: " + ex.getMessage();

            throw new JsonParseException(msg, ex);
        }
    }
}
