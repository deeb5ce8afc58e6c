/*
 * A flat copy of a TrackingEvent that can be turned into JSON or into a payload map. toMap writes
 * each field under its SnapshotKeys key and skips nulls. JSON reading and writing both go through
 * EventJsonMapper3. The no-argument constructor gives an empty snapshot for that JSON path to
 * fill.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VisitSnapshot implements JsonSerializable {
    public String category;
    public String sessionId;
    public long timestamp;
    public String deviceModel;
    public SnapshotModel networkInfo;
    public SignalPayload deviceInfo;
    public String appVersion;
    public String eventName;
    public Long timeOffset;
    public String payload;
    public String label;
    public Long duration;

    public VisitSnapshot() {

    }

    /**
     * Copies the event field by field. networkInfo is always built from getDeviceInfo, while
     * deviceInfo is set from getLocation only when the event has a location.
     */
    public VisitSnapshot(@NonNull TrackingEvent event) {
        this.category = event.getCategory();
        this.sessionId = event.getSessionId();
        this.timestamp = event.getTimestamp();
        this.deviceModel = event.getDeviceModel();
        this.networkInfo = new SnapshotModel(event.getDeviceInfo());
        // Without a location, deviceInfo stays null and toMap leaves out the VALUE_METADATA entry.
        if (event.hasLocation()) {
            this.deviceInfo = new SignalPayload(event.getLocation());
        }
        this.appVersion = event.getAppVersion();
        this.eventName = event.getEventName();
        this.timeOffset = event.getTimeOffset();
        this.payload = event.getPayload();
        this.label = event.getLabel();
        this.duration = event.getDuration();
    }

    public VisitSnapshot(@NonNull JSONObject json) throws JsonParseException {
        // The fields start at their defaults, then fromJson fills them. A parse failure throws
        // JsonParseException out of this constructor.
        this();
        fromJson(json);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> base = new HashMap<>();

        // timestamp is a primitive long, so it is always written. The fields below are written
        // only when not null.
        base.put(SnapshotKeys.VALUE_CODE, timestamp);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_INDEX, duration);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_MULTIPLIER, category);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_SHIFT, sessionId);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_EXPONENT, deviceModel);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_PRECISION, eventName);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_OFFSET, appVersion);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_CHECKSUM, timeOffset);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_FLAG, payload);
        MapHelper.putIfNotNull(base, SnapshotKeys.VALUE_STATUS, label);

        if (deviceInfo != null) {
            // deviceInfo's map is nested as a HashMap copy under a single key, not merged into the
            // top level.
            base.put(SnapshotKeys.VALUE_METADATA, new HashMap<>(deviceInfo.toMap()));
        }

        return base;
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        // Field values are filled by EventJsonMapper3, which also builds the JSON in toJson.
        EventJsonMapper3.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventJsonMapper3.toJson(this);
    }
}
