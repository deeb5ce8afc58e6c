/*
 * Copies the fourteen fields of an AddressInfo2 to and from an org.json JSONObject under key names
 * built at class load. toJson builds a new object from every field. fromJson writes only the
 * fields whose keys hold non-null values into an existing instance. Both methods turn any
 * JSONException into a JsonParseException that keeps the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles serialization and deserialization of AddressInfo2 to/from JSON.
 */
public final class JsonCodec {

    /** Encoded key names for AddressInfo2 JSON serialization, decoded at runtime by StringDecoder. */
    private static final String KEY_01 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_02 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_03 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_04 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_05 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_06 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_07 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_08 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_09 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_10 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_11 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_12 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_13 = StringDecoder.decryptBytes(new byte[] {});
    private static final String KEY_14 = StringDecoder.decryptBytes(new byte[] {});

    /**
     * Serializes AddressInfo2 to JSON.
     */
    public static JSONObject toJson(AddressInfo2 obj) throws JsonParseException {
        // With org.json, putting a null value removes the key instead of storing null, so null
        // fields are left out of the output. A NaN or infinite double for latitude or longitude
        // makes put throw, and the catch below reports that as a JsonParseException.
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_01, obj.locale);
            json.put(KEY_02, obj.countryName);
            json.put(KEY_03, obj.countryCode);
            json.put(KEY_04, obj.adminArea);
            json.put(KEY_05, obj.subAdminArea);
            json.put(KEY_06, obj.locality);
            json.put(KEY_07, obj.subLocality);
            json.put(KEY_08, obj.thoroughfare);
            json.put(KEY_09, obj.subThoroughfare);
            json.put(KEY_10, obj.postalCode);
            json.put(KEY_11, obj.latitude);
            json.put(KEY_12, obj.longitude);
            json.put(KEY_13, obj.addressLine);
            json.put(KEY_14, obj.skipCoordinates);
            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Deserializes AddressInfo2 from JSON.
     */
    public static void fromJson(AddressInfo2 dest, JSONObject jsonObject) throws JsonParseException {
        // isNull is true both for a missing key and for an explicit JSON null. Such fields keep
        // whatever dest already held, so this call merges into dest rather than resetting it.
        try {
            if (!jsonObject.isNull(KEY_01)) {
                // getString also accepts non-string values and converts them to text, so a numeric
                // value here becomes its string form.
                dest.locale = jsonObject.getString(KEY_01);
            }
            if (!jsonObject.isNull(KEY_02)) {
                dest.countryName = jsonObject.getString(KEY_02);
            }
            if (!jsonObject.isNull(KEY_03)) {
                dest.countryCode = jsonObject.getString(KEY_03);
            }
            if (!jsonObject.isNull(KEY_04)) {
                dest.adminArea = jsonObject.getString(KEY_04);
            }
            if (!jsonObject.isNull(KEY_05)) {
                dest.subAdminArea = jsonObject.getString(KEY_05);
            }
            if (!jsonObject.isNull(KEY_06)) {
                dest.locality = jsonObject.getString(KEY_06);
            }
            if (!jsonObject.isNull(KEY_07)) {
                dest.subLocality = jsonObject.getString(KEY_07);
            }
            if (!jsonObject.isNull(KEY_08)) {
                dest.thoroughfare = jsonObject.getString(KEY_08);
            }
            if (!jsonObject.isNull(KEY_09)) {
                dest.subThoroughfare = jsonObject.getString(KEY_09);
            }
            if (!jsonObject.isNull(KEY_10)) {
                dest.postalCode = jsonObject.getString(KEY_10);
            }
            if (!jsonObject.isNull(KEY_11)) {
                // getDouble accepts a number or a numeric string, and anything else throws.
                // Because fields are assigned one at a time, a failure at this point leaves the
                // ten string fields above already written into dest.
                dest.latitude = jsonObject.getDouble(KEY_11);
            }
            if (!jsonObject.isNull(KEY_12)) {
                dest.longitude = jsonObject.getDouble(KEY_12);
            }
            if (!jsonObject.isNull(KEY_13)) {
                dest.addressLine = jsonObject.getString(KEY_13);
            }
            if (!jsonObject.isNull(KEY_14)) {
                // getBoolean accepts a boolean or the strings "true" and "false" in any case; any
                // other value throws JSONException.
                dest.skipCoordinates = jsonObject.getBoolean(KEY_14);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
