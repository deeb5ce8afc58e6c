/*
 * Converts EventPayload2 objects to and from org.json JSONObjects using thirteen key constants,
 * each paired with one field. toJson writes every field, while fillFromJson overwrites only fields
 * whose key is present and not JSON null, leaving the rest as they were. Key strings are assigned
 * from CryptoUtil.decryptBytes in the static initializer, which runs before either method can be
 * used. Any JSONException is wrapped in a JsonParseException carrying its message.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJson4 {

    /**
     * A key's meaning follows the field it is paired with in toJson and fillFromJson, not the
     * constant's name; for example CARRIER_KEY carries sourceName and BATTERY_LEVEL_KEY carries
     * priority.
     */
    private static final String TIMESTAMP_KEY;
    private static final String ELAPSED_MS_KEY;
    private static final String DEVICE_ID_KEY;
    private static final String BOOT_TIME_KEY;
    private static final String SAMPLE_TIME_KEY;
    private static final String DURATION_KEY;
    private static final String CARRIER_KEY;
    private static final String NETWORK_KEY;
    private static final String LOCALE_KEY;
    private static final String PROVIDER_KEY;
    private static final String REGION_KEY;
    private static final String CODE_KEY;
    private static final String BATTERY_LEVEL_KEY;

    /**
     * JSONObject.put with a null value removes the key, so null string fields are absent from the
     * output, and reading that output back with fillFromJson leaves those fields untouched.
     */
    public static JSONObject toJson(EventPayload2 object) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(TIMESTAMP_KEY, object.timestamp);
            json.put(ELAPSED_MS_KEY, object.elapsedMs);
            json.put(DEVICE_ID_KEY, object.deviceId);
            json.put(BOOT_TIME_KEY, object.bootTime);
            json.put(SAMPLE_TIME_KEY, object.sampleTime);
            json.put(DURATION_KEY, object.duration);
            json.put(CARRIER_KEY, object.sourceName);
            json.put(NETWORK_KEY, object.label);
            json.put(LOCALE_KEY, object.appVersion);
            json.put(PROVIDER_KEY, object.installingPackage);
            json.put(REGION_KEY, object.initiatingPackage);
            json.put(CODE_KEY, object.packageSource);
            json.put(BATTERY_LEVEL_KEY, object.priority);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * isNull is true for a missing key and for an explicit JSON null, so either keeps the event's
     * current value. getLong and getInt accept numeric strings and truncate decimals, e.g. 12.9
     * becomes 12, and getString turns a number such as 5 into the text 5. A value that cannot
     * convert throws after earlier fields have already been overwritten.
     */
    public static void fillFromJson(EventPayload2 event, JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(TIMESTAMP_KEY)) {
                event.timestamp = json.getLong(TIMESTAMP_KEY);
            }

            if (!json.isNull(ELAPSED_MS_KEY)) {
                event.elapsedMs = json.getLong(ELAPSED_MS_KEY);
            }

            if (!json.isNull(DEVICE_ID_KEY)) {
                event.deviceId = json.getString(DEVICE_ID_KEY);
            }

            if (!json.isNull(BOOT_TIME_KEY)) {
                event.bootTime = json.getLong(BOOT_TIME_KEY);
            }

            if (!json.isNull(SAMPLE_TIME_KEY)) {
                event.sampleTime = json.getLong(SAMPLE_TIME_KEY);
            }

            if (!json.isNull(DURATION_KEY)) {
                event.duration = json.getLong(DURATION_KEY);
            }

            if (!json.isNull(CARRIER_KEY)) {
                event.sourceName = json.getString(CARRIER_KEY);
            }

            if (!json.isNull(NETWORK_KEY)) {
                event.label = json.getString(NETWORK_KEY);
            }

            if (!json.isNull(LOCALE_KEY)) {
                event.appVersion = json.getString(LOCALE_KEY);
            }

            if (!json.isNull(PROVIDER_KEY)) {
                event.installingPackage = json.getString(PROVIDER_KEY);
            }

            if (!json.isNull(REGION_KEY)) {
                event.initiatingPackage = json.getString(REGION_KEY);
            }

            if (!json.isNull(CODE_KEY)) {
                // packageSource and priority are read as int values.
                event.packageSource = json.getInt(CODE_KEY);
            }

            if (!json.isNull(BATTERY_LEVEL_KEY)) {
                event.priority = json.getInt(BATTERY_LEVEL_KEY);
            }
        } catch (JSONException error) {
            throw new JsonParseException("Failed to parse json: " + error.getMessage(), error);
        }
    }

    static {
        TIMESTAMP_KEY = CryptoUtil.decryptBytes(new byte[]{});
        ELAPSED_MS_KEY = CryptoUtil.decryptBytes(new byte[]{});
        DEVICE_ID_KEY = CryptoUtil.decryptBytes(new byte[]{});
        BOOT_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
        SAMPLE_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
        DURATION_KEY = CryptoUtil.decryptBytes(new byte[]{});
        CARRIER_KEY = CryptoUtil.decryptBytes(new byte[]{});
        NETWORK_KEY = CryptoUtil.decryptBytes(new byte[]{});
        LOCALE_KEY = CryptoUtil.decryptBytes(new byte[]{});
        PROVIDER_KEY = CryptoUtil.decryptBytes(new byte[]{});
        REGION_KEY = CryptoUtil.decryptBytes(new byte[]{});
        CODE_KEY = CryptoUtil.decryptBytes(new byte[]{});
        BATTERY_LEVEL_KEY = CryptoUtil.decryptBytes(new byte[]{});
    }
}
