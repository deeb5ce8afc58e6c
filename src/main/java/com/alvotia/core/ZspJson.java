package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZspJson {
    private static final String key01 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key02 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key03 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key04 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key05 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key06 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key07 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key08 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key09 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );
    private static final String key10 =
            CryptoUtil.decryptBytes(
                    new byte[]{}
            );

    public static JSONObject toJson(
        final SignalSnapshot3 location
    ) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(ZspJson.key01, location.latitude);
            json.put(ZspJson.key02, location.longitude);
            json.put(ZspJson.key03, location.altitude);
            json.put(ZspJson.key04, location.accuracy);
            json.put(ZspJson.key05, location.bearing);
            json.put(ZspJson.key06, location.provider);
            json.put(ZspJson.key07, location.speed);
            json.put(ZspJson.key08, location.verticalAccuracy);
            json.put(ZspJson.key09, location.speedAccuracy);
            json.put(ZspJson.key10, location.bearingAccuracy);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(
        final SignalSnapshot3 location,
        final JSONObject json
    ) throws JsonParseException {
        try {
            if (!json.isNull(ZspJson.key01)) {
                location.latitude = json.getDouble(ZspJson.key01);
            }

            if (!json.isNull(ZspJson.key02)) {
                location.longitude = json.getDouble(ZspJson.key02);
            }

            if (!json.isNull(ZspJson.key03)) {
                location.altitude = json.getDouble(ZspJson.key03);
            }

            if (!json.isNull(ZspJson.key04)) {
                location.accuracy = (float) json.getDouble(ZspJson.key04);
            }

            if (!json.isNull(ZspJson.key05)) {
                location.bearing = (float) json.getDouble(ZspJson.key05);
            }

            if (!json.isNull(ZspJson.key06)) {
                location.provider = json.getString(ZspJson.key06);
            }

            if (!json.isNull(ZspJson.key07)) {
                location.speed = (float) json.getDouble(ZspJson.key07);
            }

            if (!json.isNull(ZspJson.key08)) {
                location.verticalAccuracy = (float) json.getDouble(ZspJson.key08);
            }

            if (!json.isNull(ZspJson.key09)) {
                location.speedAccuracy = (float) json.getDouble(ZspJson.key09);
            }

            if (!json.isNull(ZspJson.key10)) {
                location.bearingAccuracy = (float) json.getDouble(ZspJson.key10);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

}
