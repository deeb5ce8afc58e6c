/*
 * Copies the six fields of a CellInfo2 into a new JSONObject and back, one key per field. fromJson
 * updates the given record in place, and only for keys that are present and not JSON null, so the
 * other fields keep their current values. Any JSONException in either direction is rethrown as
 * JsonParseException with the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class WrJsonCodec {

    private static final String KEY_RADIO_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_CELL_ID = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LOCATION_AREA_CODE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_MOBILE_COUNTRY_CODE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_MOBILE_NETWORK_CODE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SIGNAL_STRENGTH = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(CellInfo2 record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a record without a radio type
            // yields JSON without that key.
            json.put(KEY_RADIO_TYPE, record.radioType);
            json.put(KEY_CELL_ID, record.cellId);
            json.put(KEY_LOCATION_AREA_CODE, record.locationAreaCode);
            json.put(KEY_MOBILE_COUNTRY_CODE, record.signalStrength);
            json.put(KEY_MOBILE_NETWORK_CODE, record.mobileCountryCode);
            json.put(KEY_SIGNAL_STRENGTH, record.mobileNetworkCode);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(CellInfo2 record, JSONObject json) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for an explicit null, so either case
            // leaves the field unchanged.
            if (!json.isNull(KEY_RADIO_TYPE)) {
                record.radioType = json.getString(KEY_RADIO_TYPE);
            }
            if (!json.isNull(KEY_CELL_ID)) {
                // getInt accepts numbers and numeric strings and throws on anything else. The
                // record is updated step by step, so fields set before such a failure keep their
                // new values.
                record.cellId = json.getInt(KEY_CELL_ID);
            }
            if (!json.isNull(KEY_LOCATION_AREA_CODE)) {
                record.locationAreaCode = json.getInt(KEY_LOCATION_AREA_CODE);
            }
            if (!json.isNull(KEY_MOBILE_COUNTRY_CODE)) {
                record.signalStrength = json.getInt(KEY_MOBILE_COUNTRY_CODE);
            }
            if (!json.isNull(KEY_MOBILE_NETWORK_CODE)) {
                record.mobileCountryCode = json.getInt(KEY_MOBILE_NETWORK_CODE);
            }
            if (!json.isNull(KEY_SIGNAL_STRENGTH)) {
                record.mobileNetworkCode = json.getInt(KEY_SIGNAL_STRENGTH);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
