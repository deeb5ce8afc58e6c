package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScoreJsonMapper {

    private static final String flagKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );
    private static final String firstValueKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );
    private static final String secondValueKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );

    public static JSONObject toJson(LocationSnapshot state) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(flagKey, state.flag);
            json.put(firstValueKey, state.value);
            json.put(secondValueKey, state.threshold);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(LocationSnapshot state, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(flagKey)) {
                state.flag = json.getBoolean(flagKey);
            }
            if (!json.isNull(firstValueKey)) {
                state.value = json.getDouble(firstValueKey);
            }
            if (!json.isNull(secondValueKey)) {
                state.threshold = json.getDouble(secondValueKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
