package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkInfo3 implements JsonConvertible {
    // Map keys for the NetworkInfoSnapshot fields
    private static final String KEY_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_STATE = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_SSID = CryptoUtil.decryptBytes(new byte[]{});

    // value1..value3: connection type, connection status and subtype name of the snapshot;
    // value4..value10 are carried through JSON as read.
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;

    public NetworkInfo3() {
        // Empty Constructor for JSON.
    }

    public NetworkInfo3(@NonNull NetworkInfoSnapshot snapshot) {
        value1 = Integer.toString(snapshot.getType());
        value2 = Integer.toString(snapshot.getState());
        value3 = snapshot.getSsid();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_TYPE, value1);
        MapHelper.putIfNotNull(map, KEY_STATE, value2);
        MapHelper.putIfNotNull(map, KEY_SSID, value3);
        return map;
    }

    public NetworkInfoSnapshot toModel() {
        return new NetworkInfoSnapshot.Builder()
                .setConnectionType(value1 != null ? Integer.parseInt(value1) : 0)
                .setConnectionStatus(value2 != null ? Integer.parseInt(value2) : 0)
                .setSubtypeName(value3)
                .build();
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        DeviceInfoJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return DeviceInfoJson.toJson(this);
    }
}
