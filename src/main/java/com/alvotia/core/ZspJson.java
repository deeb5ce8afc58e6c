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
        final SignalSnapshot3 zspSnapshot
    ) throws JsonParseException {
        try {
            JSONObject json = new JSONObject();

            json.put(ZspJson.key01, zspSnapshot.value01);
            json.put(ZspJson.key02, zspSnapshot.value02);
            json.put(ZspJson.key03, zspSnapshot.value03);
            json.put(ZspJson.key04, zspSnapshot.value04);
            json.put(ZspJson.key05, zspSnapshot.value05);
            json.put(ZspJson.key06, zspSnapshot.value06);
            json.put(ZspJson.key07, zspSnapshot.value07);
            json.put(ZspJson.key08, zspSnapshot.value08);
            json.put(ZspJson.key09, zspSnapshot.value09);
            json.put(ZspJson.key10, zspSnapshot.value10);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(
        final SignalSnapshot3 zspSnapshot,
        final JSONObject json
    ) throws JsonParseException {
        try {
            if (!json.isNull(ZspJson.key01)) {
                zspSnapshot.value01 = json.getDouble(ZspJson.key01);
            }

            if (!json.isNull(ZspJson.key02)) {
                zspSnapshot.value02 = json.getDouble(ZspJson.key02);
            }

            if (!json.isNull(ZspJson.key03)) {
                zspSnapshot.value03 = json.getDouble(ZspJson.key03);
            }

            if (!json.isNull(ZspJson.key04)) {
                zspSnapshot.value04 = (float) json.getDouble(ZspJson.key04);
            }

            if (!json.isNull(ZspJson.key05)) {
                zspSnapshot.value05 = (float) json.getDouble(ZspJson.key05);
            }

            if (!json.isNull(ZspJson.key06)) {
                zspSnapshot.value06 = json.getString(ZspJson.key06);
            }

            if (!json.isNull(ZspJson.key07)) {
                zspSnapshot.value07 = (float) json.getDouble(ZspJson.key07);
            }

            if (!json.isNull(ZspJson.key08)) {
                zspSnapshot.value08 = (float) json.getDouble(ZspJson.key08);
            }

            if (!json.isNull(ZspJson.key09)) {
                zspSnapshot.value09 = (float) json.getDouble(ZspJson.key09);
            }

            if (!json.isNull(ZspJson.key10)) {
                zspSnapshot.value10 = (float) json.getDouble(ZspJson.key10);
            }
        } catch (JSONException e) {
            throw new JsonParseException("Failed to parse json: " + e.getMessage(), e);
        }
    }

}
