/*
 * Converts an AddressRecord to and from a JSONObject under two keys taken from CryptoUtil at class
 * load, with addressData delegating to its own toJson and fromJson. Any JSONException is rethrown
 * as a JsonParseException carrying the original message and cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSerializer {
    private static final String KEY_PRIMARY = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_EXTRA = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(AddressRecord data) throws JsonParseException {
        try {
            JSONObject body = new JSONObject();
            body.put(KEY_PRIMARY, data.addressType);

            if (data.addressData != null) {
                body.put(KEY_EXTRA, data.addressData.toJson());
            }

            return body;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(AddressRecord data, JSONObject body) throws JsonParseException {
        try {
            // isNull is true for a missing key and for JSON null, so such fields keep their
            // current values.
            if (!body.isNull(KEY_PRIMARY)) {
                data.addressType = body.getString(KEY_PRIMARY);
            }

            if (!body.isNull(KEY_EXTRA)) {
                // A new AddressInfo2 replaces any existing addressData before it is filled.
                data.addressData = new AddressInfo2();
                data.addressData.fromJson(body.getJSONObject(KEY_EXTRA));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
