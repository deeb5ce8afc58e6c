/*
 * Provides a string-field JSON form of a NetworkInfoSnapshot. The snapshot constructor turns the
 * integer type and status into decimal strings and copies the subtype name, toModel parses them
 * back, and toMap puts whichever of those three fields are present into a payload map. JSON
 * reading and writing go through DeviceInfoJson.
 */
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

    // connectionType, connectionStatus and subtypeName come from the snapshot;
    // value4..value10 are carried through JSON as read.
    public String connectionType;
    public String connectionStatus;
    public String subtypeName;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;

    /**
     * All fields stay null until fromJson fills them.
     */
    public NetworkInfo3() {
        // Empty Constructor for JSON.
    }

    public NetworkInfo3(@NonNull NetworkInfoSnapshot snapshot) {
        // For example, a snapshot with type 2 and status 6 stores "2" and "6".
        connectionType = Integer.toString(snapshot.getType());
        connectionStatus = Integer.toString(snapshot.getState());
        subtypeName = snapshot.getSsid();
    }

    /**
     * value4 to value10 are not written into this map.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_TYPE, connectionType);
        MapHelper.putIfNotNull(map, KEY_STATE, connectionStatus);
        MapHelper.putIfNotNull(map, KEY_SSID, subtypeName);
        return map;
    }

    public NetworkInfoSnapshot toModel() {
        // A null string becomes 0, and a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        return new NetworkInfoSnapshot.Builder()
                .setConnectionType(connectionType != null ? Integer.parseInt(connectionType) : 0)
                .setConnectionStatus(connectionStatus != null ? Integer.parseInt(connectionStatus) : 0)
                .setSubtypeName(subtypeName)
                .build();
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        DeviceInfoJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return DeviceInfoJson.toJson(this);
    }
}
