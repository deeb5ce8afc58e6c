package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceSnapshotJson {

    private final static String KEY_PRIMARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_SECONDARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_TERTIARY = CryptoUtil.decryptBytes(new byte[]{});
    private final static String KEY_NESTED = CryptoUtil.decryptBytes(new byte[]{});

    public static JSONObject toJson(final NetworkInfo2 record) throws JsonParseException {
        try {
            final JSONObject json = new JSONObject();
            json.put(KEY_PRIMARY, record.carrierName);
            json.put(KEY_SECONDARY, record.score);
            json.put(KEY_TERTIARY, record.networkType);

            final LocationRecord3 address = record.address;
            if (address != null) {
                json.put(KEY_NESTED, address.toJson());
            }

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(final NetworkInfo2 record, final JSONObject data) throws JsonParseException {
        try {
            if (!data.isNull(KEY_PRIMARY)) {
                record.carrierName = data.getString(KEY_PRIMARY);
            }

            if (!data.isNull(KEY_SECONDARY)) {
                record.score = data.getDouble(KEY_SECONDARY);
            }

            if (!data.isNull(KEY_TERTIARY)) {
                record.networkType = data.getString(KEY_TERTIARY);
            }

            if (!data.isNull(KEY_NESTED)) {
                record.address = new LocationRecord3();
                record.address.fromJson(data.getJSONObject(KEY_NESTED));
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

}
