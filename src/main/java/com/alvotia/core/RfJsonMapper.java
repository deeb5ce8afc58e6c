/*
 * Maps DeviceProfile to and from a JSONObject field by field, using key strings that
 * CryptoUtil.decryptBytes builds once at class load. toJson always writes the scalar fields and
 * writes the two collections only when they are non-null, skipping null elements. fromJson assigns
 * a field only when its key is present and not JSON null, so fields with missing keys keep their
 * current values. Any JSONException is rethrown as JsonParseException.
 */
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
            // Each key constant pairs with the profile field on the same line. fromJson must read
            // back with the same pairings, whatever the constant names suggest, or values land in
            // the wrong fields.
            json.put(DEVICE_ID_KEY, deviceProfile.deviceId);
            json.put(TRUSTED_KEY, deviceProfile.trusted);
            json.put(DEBUGGABLE_KEY, deviceProfile.enabled);
            json.put(MOCKED_KEY, deviceProfile.givenStatus);
            json.put(EMULATOR_KEY, deviceProfile.verified);
            // A null set omits the key, so fromJson leaves that field untouched. An empty set
            // writes [] and reads back as an empty set.
            if (deviceProfile.consents != null) {
                JSONArray appSignalsArray = new JSONArray();
                for (DescriptorRecord signal : deviceProfile.consents) {
                    if (signal != null) {
                        // Each record is serialised by its own toJson, and null entries are
                        // dropped.
                        appSignalsArray.put(signal.toJson());
                    }
                }
                json.put(APP_SIGNALS_KEY, appSignalsArray);
            }
            if (deviceProfile.explicitConsentTypes != null) {
                JSONArray packagesArray = new JSONArray();
                for (String packageName : deviceProfile.explicitConsentTypes) {
                    if (packageName != null) {
                        packagesArray.put(packageName);
                    }
                }
                json.put(INSTALLED_PACKAGES_KEY, packagesArray);
            }
            // The timestamp and latestTimezone are always written. latestTimezone goes under
            // APP_VERSION_KEY.
            json.put(TIMESTAMP_KEY, deviceProfile.timestamp);
            json.put(APP_VERSION_KEY, deviceProfile.latestTimezone);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(DeviceProfile deviceProfile, JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the assignment.
            if (!json.isNull(DEVICE_ID_KEY)) {
                deviceProfile.deviceId = json.getString(DEVICE_ID_KEY);
            }
            if (!json.isNull(TRUSTED_KEY)) {
                deviceProfile.trusted = json.getBoolean(TRUSTED_KEY);
            }
            if (!json.isNull(DEBUGGABLE_KEY)) {
                deviceProfile.enabled = json.getBoolean(DEBUGGABLE_KEY);
            }
            if (!json.isNull(MOCKED_KEY)) {
                deviceProfile.givenStatus = json.getBoolean(MOCKED_KEY);
            }
            if (!json.isNull(EMULATOR_KEY)) {
                deviceProfile.verified = json.getBoolean(EMULATOR_KEY);
            }
            if (!json.isNull(APP_SIGNALS_KEY)) {
                // A fresh set replaces any existing one. If the value is not an array,
                // optJSONArray gives null and the field ends up as an empty set.
                deviceProfile.consents = new HashSet<>();
                JSONArray signalsArray = json.optJSONArray(APP_SIGNALS_KEY);
                if (signalsArray != null) {

                    for (int i = 0; i < signalsArray.length(); i++) {
                        DescriptorRecord signal = new DescriptorRecord();
                        // A non-object element makes getJSONObject throw, and the whole parse
                        // fails as JsonParseException with the earlier fields already assigned.
                        signal.fromJson(signalsArray.getJSONObject(i));
                        deviceProfile.consents.add(signal);
                    }
                }
            }
            if (!json.isNull(INSTALLED_PACKAGES_KEY)) {
                // Duplicate strings in the array collapse into one set entry.
                deviceProfile.explicitConsentTypes = new HashSet<>();
                JSONArray packagesArray = json.optJSONArray(INSTALLED_PACKAGES_KEY);
                if (packagesArray != null) {

                    for (int i = 0; i < packagesArray.length(); i++) {
                        deviceProfile.explicitConsentTypes.add(packagesArray.getString(i));
                    }
                }
            }
            if (!json.isNull(TIMESTAMP_KEY)) {
                deviceProfile.timestamp = json.getLong(TIMESTAMP_KEY);
            }
            if (!json.isNull(APP_VERSION_KEY)) {
                deviceProfile.latestTimezone = json.getString(APP_VERSION_KEY);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
