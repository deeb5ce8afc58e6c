package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalSnapshot3 implements JsonConvertible {
    // Map keys for the ContextData fields
    private static final String KEY_01 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_02 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_03 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_04 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_05 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_06 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_07 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_08 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_09 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_10 = CryptoUtil.decryptBytes(new byte[]{});

    public double value01;
    public double value02;
    public Double value03;
    public float value04;
    public Float value05;
    public String value06;
    public Float value07;
    public Float value08;
    public Float value09;
    public Float value10;

    public SignalSnapshot3() {
        // Empty Constructor for JSON.
    }

    public SignalSnapshot3(@NonNull ContextData data) {
        value01 = data.getLatitude();
        value02 = data.getLongitude();
        value03 = data.getAltitude();
        value04 = data.getAccuracy();
        value05 = data.getBearing();
        value06 = data.getProvider();
        value07 = data.getSpeed();
        value08 = data.getVerticalAccuracy();
        value09 = data.getSpeedAccuracy();
        value10 = data.getBearingAccuracy();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        map.put(KEY_01, value01);
        map.put(KEY_02, value02);
        MapHelper.putIfNotNull(map, KEY_03, value03);
        map.put(KEY_04, value04);
        MapHelper.putIfNotNull(map, KEY_05, value05);
        MapHelper.putIfNotNull(map, KEY_06, value06);
        MapHelper.putIfNotNull(map, KEY_07, value07);
        MapHelper.putIfNotNull(map, KEY_08, value08);
        MapHelper.putIfNotNull(map, KEY_09, value09);
        MapHelper.putIfNotNull(map, KEY_10, value10);
        return map;
    }

    public ContextData.Builder toBuilder() {
        return new ContextData.Builder()
                .setLatitude(value01)
                .setLongitude(value02)
                .setAltitude(value03)
                .setAccuracy(value04)
                .setBearing(value05)
                .setProvider(value06)
                .setSpeed(value07)
                .setVerticalAccuracy(value08)
                .setSpeedAccuracy(value09)
                .setBearingAccuracy(value10);
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        ZspJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return ZspJson.toJson(this);
    }
}
