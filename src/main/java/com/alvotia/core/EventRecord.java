/*
 * Holds a TrackingEvent's fields in a JSON-convertible form and rebuilds events from it, with JSON
 * handled by EventRecordJsonCodec. The TrackingEvent constructor copies every field and stores the
 * device info as a SnapshotModel. toEvent rebuilds an event without a location, while
 * toEventWithPayload adds a location parsed from a Report's payload.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord implements JsonConvertible {
    public String deviceId;
    public String eventType;
    public SnapshotModel geo;
    public long timestamp;
    public String appVersion;
    public String deviceModel;
    public String extra;
    public String eventName;
    public String accountId;
    public String label;
    public Long duration;
    public Long startTime;
    public Long timeOffset;

    public EventRecord() {
    }

    public EventRecord(@NonNull TrackingEvent trackedEvent) {
        // The session id of the event's location becomes deviceId, and events without a location
        // give null. Neither rebuild method passes this value back; only getDeviceId exposes it.
        this.deviceId = trackedEvent.hasLocation() ? trackedEvent.getLocation().getSessionId() : null;
        this.geo = new SnapshotModel(trackedEvent.getDeviceInfo());
        this.accountId = trackedEvent.getSessionId();
        this.eventType = trackedEvent.getCategory();
        this.timestamp = trackedEvent.getTimestamp();
        this.duration = trackedEvent.getDuration();
        this.deviceModel = trackedEvent.getDeviceModel();
        this.startTime = trackedEvent.getStartTime();
        this.appVersion = trackedEvent.getAppVersion();
        this.eventName = trackedEvent.getEventName();
        this.timeOffset = trackedEvent.getTimeOffset();
        this.extra = trackedEvent.getPayload();
        this.label = trackedEvent.getLabel();
    }

    public EventRecord(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        fromJson(jsonObject);
    }

    public Event toEvent() {
        // geo is always set by the TrackingEvent constructor but can be null after JSON parsing,
        // in which case the rebuilt event gets null device info.
        return new TrackingEvent.Builder()
                .setDeviceInfo(geo != null ? geo.toSnapshotData() : null)
                .setTimestamp(timestamp)
                .setSessionId(accountId)
                .setDuration(duration)
                .setCategory(eventType)
                .setDeviceModel(deviceModel)
                .setStartTime(startTime)
                .setAppVersion(appVersion)
                .setEventName(eventName)
                .setTimeOffset(timeOffset)
                .setPayload(extra)
                .setLabel(label)
                .build();
    }

    /**
     * Converts the report's payload to a string and parses it with SignalPayload.parse; parse
     * failures surface as JsonParseException or JSONException. With a null report the event is
     * built with a null location. Every other field is set exactly as in toEvent.
     */
    public TrackingEvent toEventWithPayload(Report eventReport) throws JsonParseException, JSONException {
        SessionInfo2 sessionInfo = null;
        if (eventReport != null) {
            sessionInfo = SignalPayload.parse(eventReport.getPayload().toString());
        }

        return new TrackingEvent.Builder()
                .setLocation(sessionInfo)
                .setDeviceInfo(geo != null ? geo.toSnapshotData() : null)
                .setTimestamp(timestamp)
                .setSessionId(accountId)
                .setDuration(duration)
                .setCategory(eventType)
                .setDeviceModel(deviceModel)
                .setStartTime(startTime)
                .setAppVersion(appVersion)
                .setEventName(eventName)
                .setTimeOffset(timeOffset)
                .setPayload(extra)
                .setLabel(label)
                .build();
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        EventRecordJsonCodec.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventRecordJsonCodec.toJson(this);
    }
}
