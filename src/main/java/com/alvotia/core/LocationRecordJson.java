package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON conversion for LocationRecord. */
public final class LocationRecordJson {

    // Json key containing a value.
    private static final String keyValue1 = CryptoUtil.decryptBytes(new byte[] {});

    // Json key containing a value.
    private static final String keyValue2 = CryptoUtil.decryptBytes(new byte[] {});

    // Json key containing a flag.
    private static final String keyFlag = CryptoUtil.decryptBytes(new byte[] {});

    /**
     * Creates a JSONObject from the LocationRecord record.
     * @param record The LocationRecord record.
     * @return A JSONObject from the LocationRecord record.
     * @throws JsonParseException If the JSON object cannot be built.
     */
    public static JSONObject toJson(final LocationRecord record) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            json.put(keyValue1, record.latitude);
            json.put(keyValue2, record.longitude);
            json.put(keyFlag, record.mocked);
            return json;
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Fills the LocationRecord record from the specified JSONObject.
     * @param record A LocationRecord record.
     * @param json The JSONObject to be converted to LocationRecord record.
     * @throws JsonParseException If there is an error parsing the model.
     */
    public static void fromJson(final LocationRecord record, final JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(keyValue1)) {
                record.latitude = json.getDouble(keyValue1);
            }
            if (!json.isNull(keyValue2)) {
                record.longitude = json.getDouble(keyValue2);
            }
            if (!json.isNull(keyFlag)) {
                record.mocked = json.getBoolean(keyFlag);
            }
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
