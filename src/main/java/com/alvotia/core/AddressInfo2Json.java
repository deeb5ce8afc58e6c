/*
 * Copies an AddressInfo2 to and from a JSONObject field by field, reading and writing the record's
 * fields directly. toJson writes all fourteen fields into a new object. fromJson updates an
 * existing record in place, but only for keys present with a non-null value. Both wrap any
 * JSONException in JsonParseException, so callers handle one exception type.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressInfo2Json {

    /**
     * Each key is computed once, by CryptoUtil.decryptBytes, when the class loads. toJson and
     * fromJson share these constants, which is what lets toJson output read back through fromJson.
     */
    private static final String KEY_LOCALE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_COUNTRY_NAME = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_COUNTRY_CODE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ADMIN_AREA = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SUB_ADMIN_AREA = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LOCALITY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SUB_LOCALITY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_THOROUGHFARE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SUB_THOROUGHFARE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_POSTAL_CODE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LATITUDE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_LONGITUDE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_ADDRESS_LINE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SKIP_COORDINATES = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * With org.json, putting a null value removes the key, so null fields are left out and
     * fromJson later skips them. A NaN or infinite latitude or longitude makes put throw, which
     * surfaces as JsonParseException.
     */
    public static JSONObject toJson(AddressInfo2 record) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_LOCALE, record.locale);
            json.put(KEY_COUNTRY_NAME, record.countryName);
            json.put(KEY_COUNTRY_CODE, record.countryCode);
            json.put(KEY_ADMIN_AREA, record.adminArea);
            json.put(KEY_SUB_ADMIN_AREA, record.subAdminArea);
            json.put(KEY_LOCALITY, record.locality);
            json.put(KEY_SUB_LOCALITY, record.subLocality);
            json.put(KEY_THOROUGHFARE, record.thoroughfare);
            json.put(KEY_SUB_THOROUGHFARE, record.subThoroughfare);
            json.put(KEY_POSTAL_CODE, record.postalCode);
            json.put(KEY_LATITUDE, record.latitude);
            json.put(KEY_LONGITUDE, record.longitude);
            json.put(KEY_ADDRESS_LINE, record.addressLine);
            json.put(KEY_SKIP_COORDINATES, record.skipCoordinates);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(AddressInfo2 record, JSONObject json) throws JsonParseException {
        // Fields are assigned one by one, so a failure partway leaves the earlier fields updated
        // and the later ones as they were.
        try {
            // isNull is true both for a missing key and for JSON null, so a partial object merges
            // into the record. For example, an object holding only latitude and longitude changes
            // just those two fields.
            if (!json.isNull(KEY_LOCALE)) {
                // getString turns a non-string value into its text rather than failing; for
                // example, the number 12 becomes "12".
                record.locale = json.getString(KEY_LOCALE);
            }
            if (!json.isNull(KEY_COUNTRY_NAME)) {
                record.countryName = json.getString(KEY_COUNTRY_NAME);
            }
            if (!json.isNull(KEY_COUNTRY_CODE)) {
                record.countryCode = json.getString(KEY_COUNTRY_CODE);
            }
            if (!json.isNull(KEY_ADMIN_AREA)) {
                record.adminArea = json.getString(KEY_ADMIN_AREA);
            }
            if (!json.isNull(KEY_SUB_ADMIN_AREA)) {
                record.subAdminArea = json.getString(KEY_SUB_ADMIN_AREA);
            }
            if (!json.isNull(KEY_LOCALITY)) {
                record.locality = json.getString(KEY_LOCALITY);
            }
            if (!json.isNull(KEY_SUB_LOCALITY)) {
                record.subLocality = json.getString(KEY_SUB_LOCALITY);
            }
            if (!json.isNull(KEY_THOROUGHFARE)) {
                record.thoroughfare = json.getString(KEY_THOROUGHFARE);
            }
            if (!json.isNull(KEY_SUB_THOROUGHFARE)) {
                record.subThoroughfare = json.getString(KEY_SUB_THOROUGHFARE);
            }
            if (!json.isNull(KEY_POSTAL_CODE)) {
                record.postalCode = json.getString(KEY_POSTAL_CODE);
            }
            if (!json.isNull(KEY_LATITUDE)) {
                // getDouble also accepts a numeric string; any other value throws.
                record.latitude = json.getDouble(KEY_LATITUDE);
            }
            if (!json.isNull(KEY_LONGITUDE)) {
                record.longitude = json.getDouble(KEY_LONGITUDE);
            }
            if (!json.isNull(KEY_ADDRESS_LINE)) {
                record.addressLine = json.getString(KEY_ADDRESS_LINE);
            }
            if (!json.isNull(KEY_SKIP_COORDINATES)) {
                // getBoolean accepts a boolean, or the strings "true" and "false" in any case;
                // anything else throws.
                record.skipCoordinates = json.getBoolean(KEY_SKIP_COORDINATES);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
