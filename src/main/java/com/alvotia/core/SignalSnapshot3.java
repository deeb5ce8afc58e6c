/*
 * Carries a location fix as public fields that convert to and from ContextData, a key-value map
 * and JSON. The constructor copies a ContextData in, toBuilder copies the same ten fields back
 * into a ContextData.Builder, toMap feeds a map, and fromJson and toJson hand the whole object to
 * ZspJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalSnapshot3 implements JsonConvertible {
    // Map keys for the ContextData fields
    private static final String KEY_01 = CryptoUtil.decryptBytes(new byte[]{});
    /**
     * Each key is produced once at class initialization by CryptoUtil.decryptBytes; toMap pairs
     * them with the fields in declaration order, KEY_01 for latitude through KEY_10 for
     * bearingAccuracy.
     */
    private static final String KEY_02 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_03 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_04 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_05 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_06 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_07 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_08 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_09 = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_10 = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Latitude, longitude and accuracy are primitives and so always hold a value; the boxed fields
     * below may be null when the source fix lacked them.
     */
    public double latitude;
    public double longitude;
    public Double altitude;
    public float accuracy;
    public Float bearing;
    public String provider;
    public Float speed;
    public Float verticalAccuracy;
    public Float speedAccuracy;
    public Float bearingAccuracy;

    public SignalSnapshot3() {
        // Empty Constructor for JSON.
    }

    public SignalSnapshot3(@NonNull ContextData data) {
        latitude = data.getLatitude();
        longitude = data.getLongitude();
        altitude = data.getAltitude();
        accuracy = data.getAccuracy();
        bearing = data.getBearing();
        provider = data.getProvider();
        speed = data.getSpeed();
        verticalAccuracy = data.getVerticalAccuracy();
        speedAccuracy = data.getSpeedAccuracy();
        bearingAccuracy = data.getBearingAccuracy();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        // The three primitive fields are put unconditionally, boxed as Double or Float, while each
        // nullable field is left out of the map when it is null.
        map.put(KEY_01, latitude);
        map.put(KEY_02, longitude);
        MapHelper.putIfNotNull(map, KEY_03, altitude);
        map.put(KEY_04, accuracy);
        MapHelper.putIfNotNull(map, KEY_05, bearing);
        MapHelper.putIfNotNull(map, KEY_06, provider);
        MapHelper.putIfNotNull(map, KEY_07, speed);
        MapHelper.putIfNotNull(map, KEY_08, verticalAccuracy);
        MapHelper.putIfNotNull(map, KEY_09, speedAccuracy);
        MapHelper.putIfNotNull(map, KEY_10, bearingAccuracy);
        return map;
    }

    /**
     * Each setter receives the field as stored, nulls included, so a snapshot built from
     * ContextData yields a builder with the same ten values.
     */
    public ContextData.Builder toBuilder() {
        return new ContextData.Builder()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setAltitude(altitude)
                .setAccuracy(accuracy)
                .setBearing(bearing)
                .setProvider(provider)
                .setSpeed(speed)
                .setVerticalAccuracy(verticalAccuracy)
                .setSpeedAccuracy(speedAccuracy)
                .setBearingAccuracy(bearingAccuracy);
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        ZspJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return ZspJson.toJson(this);
    }
}
