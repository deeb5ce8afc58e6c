package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJsonMapper {

    private static final String nestedKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );
    private static final String startKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );
    private static final String endKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );

    public static JSONObject toJson(LocationSample state) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            if (state.location != null) {
                json.put(nestedKey, state.location.toJson());
            }

            json.put(startKey, state.timestampMs);
            json.put(endKey, state.elapsedRealtimeMs);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(LocationSample state, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(nestedKey)) {
                DeviceState location = new DeviceState();
                state.location = location;
                location.fromJson(json.getJSONObject(nestedKey));
            }

            if (!json.isNull(startKey)) {
                state.timestampMs = json.getLong(startKey);
            }

            if (!json.isNull(endKey)) {
                state.elapsedRealtimeMs = json.getLong(endKey);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
