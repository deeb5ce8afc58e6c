/*
 * Stores a session snapshot of timestamp, device info, network info and flags, converting between
 * LocationData, a serialisable map and JSON. JSON work is delegated to RecordJsonCodec2.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SessionInfo5 implements JsonConvertible {
    public long timestamp;
    public SignalSnapshot3 deviceInfo;
    public NetworkInfo3 networkInfo;
    public boolean active;
    public Boolean verified;

    public SessionInfo5() {}

    /**
     * Without context data, deviceInfo stays null and the timestamp stays 0. Network info is
     * wrapped only when present.
     */
    public SessionInfo5(@NonNull LocationData data) {
        ContextData contextData = data.getContextData();

        if (contextData != null) {
            deviceInfo = new SignalSnapshot3(contextData);
            timestamp = contextData.getTimestamp();
        }

        if (data.getNetworkInfo() != null) {
            networkInfo = new NetworkInfo3(data.getNetworkInfo());
        }

        active = data.isActive();
        verified = data.isVerified();
    }

    public SessionInfo5(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // The timestamp and active flag are always written. The other entries appear only when
        // they are non-null.
        map.put(StringConstants8.CONSTANT_05, timestamp);
        map.put(StringConstants8.CONSTANT_13, active);

        if (deviceInfo != null) {
            map.put(StringConstants8.CONSTANT_01, new HashMap<>(deviceInfo.toMap()));
        }

        if (networkInfo != null) {
            map.put(StringConstants8.CONSTANT_06, new HashMap<>(networkInfo.toMap()));
        }

        MapHelper.putIfNotNull(map, StringConstants8.CONSTANT_15, verified);

        return map;
    }

    /**
     * Context data is always rebuilt, from deviceInfo when present or else empty, and gets the
     * stored timestamp. A source without context therefore comes back with context stamped 0.
     */
    public LocationData toModel() {
        LocationData.Builder builder = new LocationData.Builder()
                .setActive(active)
                .setVerified(verified);

        ContextData.Builder contextBuilder = deviceInfo != null ? deviceInfo.toBuilder() :
                new ContextData.Builder();

        contextBuilder.withTimestamp(timestamp);

        builder.setContextData(contextBuilder.build());

        if (networkInfo != null) {
            builder.setNetworkInfo(networkInfo.toModel());
        }

        return builder.build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        RecordJsonCodec2.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return RecordJsonCodec2.toJson(this);
    }
}
