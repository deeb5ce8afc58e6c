/*
 * Static codec between PayloadRecord and a JSONObject under seven fixed keys. Writing skips null
 * nested values. Reading leaves a field untouched when its key is missing or JSON null. Any
 * JSONException is rethrown as JsonParseException with the cause kept.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJson
{
    /**
     * Each key is resolved once, when the class loads. toJson and fromJson must use the same
     * constants for records to round-trip.
     */
    private static final String nameKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String valueKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String categoryKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String labelKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String addressKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String addressesKey = CryptoUtil.decryptBytes(new byte[]{});

    private static final String extrasKey = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(PayloadRecord record)
            throws JsonParseException
    {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so null scalar fields are simply
            // absent from the output.
            json.put(nameKey, record.name);
            json.put(valueKey, record.value);
            json.put(categoryKey, record.category);
            json.put(labelKey, record.label);

            if (record.address != null) {
                json.put(addressKey, record.address.toJson());
            }

            // Null entries are skipped, so a set holding one address and a null writes a
            // one-element array.
            if (record.addresses != null) {
                JSONArray addressesArr = new JSONArray();
                for (AddressRecord address : record.addresses) {
                    if (address != null) {
                        addressesArr.put(address.toJson());
                    }
                }
                json.put(addressesKey, addressesArr);
            }

            // Entries with null values are left out; for example, extras a=1 and b=null write only
            // a.
            if (record.extras != null) {
                JSONObject extrasObj = new JSONObject();
                for (Map.Entry<String, String> entry : record.extras.entrySet()) {
                    if (entry.getValue() != null) {
                        extrasObj.put(entry.getKey(), entry.getValue());
                    }
                }
                json.put(extrasKey, extrasObj);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }

        return json;
    }

    public static void fromJson(PayloadRecord record, JSONObject json)
            throws JsonParseException
    {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // keeps the record's current value.
            if (!json.isNull(nameKey)) {
                record.name = json.getString(nameKey);
            }
            if (!json.isNull(valueKey)) {
                record.value = json.getString(valueKey);
            }
            if (!json.isNull(categoryKey)) {
                record.category = json.getString(categoryKey);
            }
            if (!json.isNull(labelKey)) {
                record.label = json.getString(labelKey);
            }
            if (!json.isNull(addressKey)) {
                // The single address is read into an AddressInfo2. A JSON value that isn't an
                // object throws, and that surfaces as a JsonParseException.
                record.address = new AddressInfo2();
                record.address.fromJson(json.getJSONObject(addressKey));
            }
            if (!json.isNull(addressesKey)) {
                // The set is created even when the value is not an array, leaving it empty.
                // Because it is a HashSet, addresses that compare equal collapse into one and
                // their order is lost.
                record.addresses = new HashSet<>();
                JSONArray arr = json.optJSONArray(addressesKey);
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        AddressRecord address = new AddressRecord();
                        address.fromJson(arr.getJSONObject(i));
                        record.addresses.add(address);
                    }
                }
            }
            if (!json.isNull(extrasKey)) {
                // As with addresses, a value that isn't an object gives an empty map rather than
                // an error.
                record.extras = new HashMap<>();
                JSONObject extras = json.optJSONObject(extrasKey);
                if (extras != null) {
                    Iterator<String> keys = extras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        record.extras.put(key, extras.getString(key));
                    }
                }
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
