package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON conversion for AppInfo. */
public final class AddressKeyJson {

    // Json key containing a string.
    private static final String keyString = CryptoUtil.decryptBytes(new byte[] {});

    // Json key containing a long.
    private static final String keyLong = CryptoUtil.decryptBytes(new byte[] {});

    /**
     * Creates a JSONObject from the AppInfo record.
     * @param record The AppInfo record.
     * @return A JSONObject from the AppInfo record.
     * @throws JsonParseException If the JSON object cannot be built.
     */
    public static JSONObject toJson(final AppInfo record) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            json.put(keyString, record.name);
            json.put(keyLong, record.timestamp);
            return json;
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Fills the AppInfo record from the specified JSONObject.
     * @param record An AppInfo record.
     * @param json The JSONObject to be converted to AppInfo record.
     * @throws JsonParseException If there is an error parsing the model.
     */
    public static void fromJson(final AppInfo record, final JSONObject json) throws JsonParseException {
        try {
            if (!json.isNull(keyString)) {
                record.name = json.getString(keyString);
            }
            if (!json.isNull(keyLong)) {
                record.timestamp = json.getLong(keyLong);
            }
        } catch (final JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
