package com.alvotia.core;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RfJsonMapper {
    private static final String DEVICE_ID_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String TRUSTED_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String DEBUGGABLE_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String MOCKED_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String EMULATOR_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String APP_SIGNALS_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String INSTALLED_PACKAGES_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String TIMESTAMP_KEY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String APP_VERSION_KEY = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(DeviceProfile deviceProfile) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(DEVICE_ID_KEY, deviceProfile.deviceId);
            json.put(TRUSTED_KEY, deviceProfile.trusted);
            json.put(DEBUGGABLE_KEY, deviceProfile.debuggable);
            json.put(MOCKED_KEY, deviceProfile.mocked);
            json.put(EMULATOR_KEY, deviceProfile.emulator);
            if (deviceProfile.appSignals != null) {
                JSONArray cellsArray = new JSONArray();
                for (DescriptorRecord cende : deviceProfile.appSignals) {
                    if (cende != null) {
                        cellsArray.put(cende.toJson());
                    }
                }
                json.put(APP_SIGNALS_KEY, cellsArray);
            }
            if (deviceProfile.installedPackages != null) {
                JSONArray nCells = new JSONArray();
                for (String nCell : deviceProfile.installedPackages) {
                    if (nCell != null) {
                        nCells.put(nCell);
                    }
                }
                json.put(INSTALLED_PACKAGES_KEY, nCells);
            }
            json.put(TIMESTAMP_KEY, deviceProfile.timestamp);
            json.put(APP_VERSION_KEY, deviceProfile.appVersion);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DeviceProfile deviceProfile, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(DEVICE_ID_KEY)) {
                deviceProfile.deviceId = json.getString(DEVICE_ID_KEY);
            }
            if (!json.isNull(TRUSTED_KEY)) {
                deviceProfile.trusted = json.getBoolean(TRUSTED_KEY);
            }
            if (!json.isNull(DEBUGGABLE_KEY)) {
                deviceProfile.debuggable = json.getBoolean(DEBUGGABLE_KEY);
            }
            if (!json.isNull(MOCKED_KEY)) {
                deviceProfile.mocked = json.getBoolean(MOCKED_KEY);
            }
            if (!json.isNull(EMULATOR_KEY)) {
                deviceProfile.emulator = json.getBoolean(EMULATOR_KEY);
            }
            if (!json.isNull(APP_SIGNALS_KEY)) {
                deviceProfile.appSignals = new HashSet<>();
                JSONArray json1 = json.optJSONArray(APP_SIGNALS_KEY);
                if (json1 != null) {

                    for (int i = 0; i < json1.length(); i++) {
                        DescriptorRecord cellInfoWifi = new DescriptorRecord();
                        cellInfoWifi.fromJson(json1.getJSONObject(i));
                        deviceProfile.appSignals.add(cellInfoWifi);
                    }
                }
            }
            if (!json.isNull(INSTALLED_PACKAGES_KEY)) {
                deviceProfile.installedPackages = new HashSet<>();
                JSONArray json1 = json.optJSONArray(INSTALLED_PACKAGES_KEY);
                if (json1 != null) {

                    for (int i = 0; i < json1.length(); i++) {
                        deviceProfile.installedPackages.add(json1.getString(i));
                    }
                }
            }
            if (!json.isNull(TIMESTAMP_KEY)) {
                deviceProfile.timestamp = json.getLong(TIMESTAMP_KEY);
            }
            if (!json.isNull(APP_VERSION_KEY)) {
                deviceProfile.appVersion = json.getString(APP_VERSION_KEY);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
