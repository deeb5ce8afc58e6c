/*
 * Holds a device state with a wall-clock timestamp and an elapsed-realtime value, and converts to
 * and from a TimestampedDevice and to and from JSON. The JSON work is delegated to
 * StateJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class LocationSample implements JsonConvertible, Event {
    public long timestampMs;
    public long elapsedRealtimeMs;
    public DeviceState location;

    public LocationSample() {
    }

    public LocationSample(@NonNull TimestampedDevice ts) {
        // A missing device leaves location null, which toLocationData passes back on as null
        // options.
        RequestOptions deviceLocation = ts.getDevice();

        if (deviceLocation != null) {
            this.location = new DeviceState(deviceLocation);
        }

        this.timestampMs = ts.getTimestamp();
        // The duration reported by the source object is stored as elapsedRealtimeMs, and
        // toLocationData passes it back in the same position.
        this.elapsedRealtimeMs = ts.getDuration();
    }

    public LocationSample(@NonNull JSONObject jsonObject) throws JsonParseException {
        // Runs the empty constructor first so every field starts at its default, then lets
        // fromJson fill in what the JSON provides.
        this();
        fromJson(jsonObject);
    }

    public TimestampedDevice toLocationData() {
        RequestOptions requestOptions = location != null ? location.getOptions() : null;
        return new TimestampedDevice(requestOptions, timestampMs, elapsedRealtimeMs);
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws JsonParseException {
        StateJsonMapper.fromJson(this, jsonObject);
    }
    @Override
    public JSONObject toJson() throws JsonParseException {
        return StateJsonMapper.toJson(this);
    }
}
