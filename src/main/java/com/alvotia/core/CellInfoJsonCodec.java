/*
 * Maps the six fields of a CellInfo2 to and from a JSONObject under keys held in static fields
 * resolved once when the class loads. toJson writes all six fields on every call, while fromJson
 * copies only keys that are present and not null, leaving the target's other fields unchanged, so
 * partial JSON can be laid over an existing object. A JSONException from either direction is
 * rethrown as JsonParseException with the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class CellInfoJsonCodec {

    /**
     * The constant names do not match the fields they are paired with; the pairing is fixed only
     * by the put and get calls below, so toJson and fromJson must keep it identical.
     */
    private static final String keyName = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyValue = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyType = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyLevel = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyScore = CryptoUtil.decryptBytes(new byte[] {});
    private static final String keyTimestamp = CryptoUtil.decryptBytes(new byte[] {});

    public static JSONObject toJson(CellInfo2 cellInfo) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(keyName, cellInfo.radioType);
            json.put(keyValue, cellInfo.cellId);
            json.put(keyType, cellInfo.locationAreaCode);
            json.put(keyLevel, cellInfo.signalStrength);
            json.put(keyScore, cellInfo.mobileCountryCode);
            json.put(keyTimestamp, cellInfo.mobileNetworkCode);

            return json;
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }

    public static void fromJson(CellInfo2 cellInfo, JSONObject source) throws JsonParseException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, and either case
            // leaves radioType as it was.
            if (!source.isNull(keyName)) {
                cellInfo.radioType = source.getString(keyName);
            }

            if (!source.isNull(keyValue)) {
                // getInt throws when a value cannot be read as an int, which ends the read partway
                // with the earlier fields already changed.
                cellInfo.cellId = source.getInt(keyValue);
            }

            if (!source.isNull(keyType)) {
                cellInfo.locationAreaCode = source.getInt(keyType);
            }

            if (!source.isNull(keyLevel)) {
                cellInfo.signalStrength = source.getInt(keyLevel);
            }

            if (!source.isNull(keyScore)) {
                cellInfo.mobileCountryCode = source.getInt(keyScore);
            }

            if (!source.isNull(keyTimestamp)) {
                cellInfo.mobileNetworkCode = source.getInt(keyTimestamp);
            }
        } catch (JSONException ex) {
            throw new JsonParseException("Failed to parse json: " + ex.getMessage(), ex);
        }
    }
}
