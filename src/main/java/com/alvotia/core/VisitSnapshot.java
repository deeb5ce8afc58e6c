package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VisitSnapshot implements JsonSerializable {
    public String sessionId;
    public String installId;
    public long timestamp;
    public String appVersion;
    public SnapshotModel networkInfo;
    public SignalPayload deviceInfo;
    public String simInfo;
    public String locale;
    public Long startTime;
    public String platform;
    public String buildId;
    public Long endTime;

    public VisitSnapshot() {

    }

    public VisitSnapshot(@NonNull TrackingEvent event) {
        this.sessionId = event.getCategory();
        this.installId = event.getSessionId();
        this.timestamp = event.getTimestamp();
        this.appVersion = event.getDeviceModel();
        this.networkInfo = new SnapshotModel(event.getDeviceInfo());
        if (event.hasLocation()) {
            this.deviceInfo = new SignalPayload(event.getLocation());
        }
        this.simInfo = event.getAppVersion();
        this.locale = event.getEventName();
        this.startTime = event.getTimeOffset();
        this.platform = event.getPayload();
        this.buildId = event.getLabel();
        this.endTime = event.getDuration();
    }

    public VisitSnapshot(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> base = new HashMap<>();

        base.put(SnapshotKeys.VALUE_CODE, timestamp);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_INDEX, endTime);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_MULTIPLIER, sessionId);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_SHIFT, installId);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_EXPONENT, appVersion);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_PRECISION, locale);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_OFFSET, simInfo);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_CHECKSUM, startTime);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_FLAG, platform);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_STATUS, buildId);

        if (deviceInfo != null) {
            base.put(SnapshotKeys.VALUE_METADATA, new HashMap<>(deviceInfo.toMap()));
        }

        return base;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        EventJsonMapper3.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventJsonMapper3.toJson(this);
    }
}
