package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskStateJson {
    private static final String keyFirstString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyFirstInt = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keySecondString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyThirdString = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keySecondInt = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyThirdInt = CryptoUtil.decryptBytes(new byte[] {});

    public static JSONObject toJson(DeviceInfoRecord payload) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(keyFirstString, payload.serial);
            json.put(keyFirstInt, payload.dpi);
            json.put(keySecondString, payload.model);
            json.put(keyThirdString, payload.manufacturer);
            json.put(keySecondInt, payload.batteryLevel);
            json.put(keyThirdInt, payload.networkType);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fillFromJson(DeviceInfoRecord payload, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(keyFirstString)) {
                payload.serial = json.getString(keyFirstString);
            }
            if (!json.isNull(keyFirstInt)) {
                payload.dpi = json.getInt(keyFirstInt);
            }
            if (!json.isNull(keySecondString)) {
                payload.model = json.getString(keySecondString);
            }
            if (!json.isNull(keyThirdString)) {
                payload.manufacturer = json.getString(keyThirdString);
            }
            if (!json.isNull(keySecondInt)) {
                payload.batteryLevel = json.getInt(keySecondInt);
            }
            if (!json.isNull(keyThirdInt)) {
                payload.networkType = json.getInt(keyThirdInt);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
