package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalPayload implements JsonConvertible {
    public BatchRecord deviceInfo;
    public SessionInfo5 locationInfo;
    public WifiInfo2 wifiInfo;
    public CellCollection simInfo;
    public AppInfo appInfo;
    public SensorInfo sensorInfo;
    public long timestamp;
    public long elapsedMillis;
    public String sessionId;

    public SignalPayload() {
    }

    public SignalPayload(@NonNull SessionInfo2 signals) {
        this.deviceInfo = signals.getNetworkInfo() != null ? new BatchRecord(signals.getNetworkInfo()) : null;
        this.locationInfo = signals.getDeviceSignals() != null ? new SessionInfo5(signals.getDeviceSignals()) : null;
        this.wifiInfo = signals.getSensorInfo() != null ? new WifiInfo2(signals.getSensorInfo()) : null;
        this.simInfo = signals.getAppInfo() != null ? new CellCollection(signals.getAppInfo()) : null;
        this.appInfo = signals.getSimInfo() != null ? new AppInfo(signals.getSimInfo()) : null;
        this.sensorInfo = signals.getLocationInfo() != null ? new SensorInfo(signals.getLocationInfo()) : null;
        this.timestamp = signals.getTimestamp();
        this.elapsedMillis = signals.getSequence();
        this.sessionId = signals.getSessionId();
    }

    public SignalPayload(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public static SessionInfo2 parse(String data) throws JsonParseException, JSONException {
        if (data == null) {
            return null;
        }
        return new SignalPayload(new JSONObject(data)).toSignals();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        map.put(StateKeys.SEVENTH_KEY, Long.valueOf(this.timestamp));
        map.put(StateKeys.EIGHTH_KEY, Long.valueOf(this.elapsedMillis));
        MapHelper.putIfNotNull(map, StateKeys.NINTH_KEY, this.sessionId);
        if (this.deviceInfo != null) {
            map.put(StateKeys.FIRST_KEY, new HashMap(this.deviceInfo.toMap()));
        }
        if (this.locationInfo != null) {
            map.put(StateKeys.SECOND_KEY, new HashMap(this.locationInfo.toMap()));
        }
        if (this.wifiInfo != null) {
            map.put(StateKeys.THIRD_KEY, new HashMap(this.wifiInfo.toMap()));
        }
        if (this.simInfo != null) {
            map.put(StateKeys.FOURTH_KEY, new HashMap(this.simInfo.toMap()));
        }
        if (this.appInfo != null) {
            map.put(StateKeys.FIFTH_KEY, new HashMap(this.appInfo.toMap()));
        }
        if (this.sensorInfo != null) {
            map.put(StateKeys.SIXTH_KEY, new HashMap(this.sensorInfo.toMap()));
        }
        return map;
    }

    public SessionInfo2 toSignals() {
        SessionInfo2.Builder builder = new SessionInfo2.Builder().setSessionId(this.sessionId).setTimestamp(this.timestamp).setSequence(this.elapsedMillis);
        if (this.deviceInfo != null) {
            builder.setNetworkInfo(this.deviceInfo.toBatch());
        }
        if (this.locationInfo != null) {
            builder.setDeviceSignals(this.locationInfo.toModel());
        }
        if (this.wifiInfo != null) {
            builder.setSensorInfo(this.wifiInfo.toModel());
        }
        if (this.simInfo != null) {
            builder.setAppInfo(this.simInfo.toProto());
        }
        if (this.appInfo != null) {
            builder.setSimInfo(this.appInfo.toModel());
        }
        if (this.sensorInfo != null) {
            builder.setLocationInfo(this.sensorInfo.toModel());
        }
        return builder.build();
    }

    @Override // com.alvotia.core.JsonConvertible
    public void fromJson(JSONObject reader) throws JsonParseException {
        PayloadJson2.fromJson(this, reader);
    }

    @Override // com.alvotia.core.JsonConvertible
    public JSONObject toJson() throws JsonParseException {
        return PayloadJson2.toJson(this);
    }
}
