package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJson2 {
    private static final String KEY_DEVICE_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LOCATION_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_WIFI_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SIM_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_APP_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SENSOR_INFO = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ELAPSED_MILLIS = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SESSION_ID = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(SignalPayload payload) throws JsonParseException {
        try {
            JSONObject root = new JSONObject();
            if (payload.deviceInfo != null) {
                root.put(KEY_DEVICE_INFO, payload.deviceInfo.toJson());
            }
            if (payload.locationInfo != null) {
                root.put(KEY_LOCATION_INFO, payload.locationInfo.toJson());
            }
            if (payload.wifiInfo != null) {
                root.put(KEY_WIFI_INFO, payload.wifiInfo.toJson());
            }
            if (payload.simInfo != null) {
                root.put(KEY_SIM_INFO, payload.simInfo.toJson());
            }
            if (payload.appInfo != null) {
                root.put(KEY_APP_INFO, payload.appInfo.toJson());
            }
            if (payload.sensorInfo != null) {
                root.put(KEY_SENSOR_INFO, payload.sensorInfo.toJson());
            }
            root.put(KEY_TIMESTAMP, payload.timestamp);
            root.put(KEY_ELAPSED_MILLIS, payload.elapsedMillis);
            root.put(KEY_SESSION_ID, payload.sessionId);
            return root;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(SignalPayload payload, JSONObject jsonObject) throws JsonParseException {
        try {
            if (!jsonObject.isNull(KEY_DEVICE_INFO)) {
                payload.deviceInfo = new BatchRecord();
                payload.deviceInfo.fromJson(jsonObject.getJSONObject(KEY_DEVICE_INFO));
            }
            if (!jsonObject.isNull(KEY_LOCATION_INFO)) {
                payload.locationInfo = new SessionInfo5();
                payload.locationInfo.fromJson(jsonObject.getJSONObject(KEY_LOCATION_INFO));
            }
            if (!jsonObject.isNull(KEY_WIFI_INFO)) {
                payload.wifiInfo = new WifiInfo2();
                payload.wifiInfo.fromJson(jsonObject.getJSONObject(KEY_WIFI_INFO));
            }
            if (!jsonObject.isNull(KEY_SIM_INFO)) {
                payload.simInfo = new CellCollection();
                payload.simInfo.fromJson(jsonObject.getJSONObject(KEY_SIM_INFO));
            }
            if (!jsonObject.isNull(KEY_APP_INFO)) {
                payload.appInfo = new AppInfo();
                payload.appInfo.fromJson(jsonObject.getJSONObject(KEY_APP_INFO));
            }
            if (!jsonObject.isNull(KEY_SENSOR_INFO)) {
                payload.sensorInfo = new SensorInfo();
                payload.sensorInfo.fromJson(jsonObject.getJSONObject(KEY_SENSOR_INFO));
            }
            if (!jsonObject.isNull(KEY_TIMESTAMP)) {
                payload.timestamp = jsonObject.getLong(KEY_TIMESTAMP);
            }
            if (!jsonObject.isNull(KEY_ELAPSED_MILLIS)) {
                payload.elapsedMillis = jsonObject.getLong(KEY_ELAPSED_MILLIS);
            }
            if (!jsonObject.isNull(KEY_SESSION_ID)) {
                payload.sessionId = jsonObject.getString(KEY_SESSION_ID);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
