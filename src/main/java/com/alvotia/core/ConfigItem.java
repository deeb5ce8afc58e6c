/*
 * Mirrors an Alarm as plain public fields so it can be turned into JSON and back. toAlarm rebuilds
 * an Alarm from those fields, and the JSON conversion itself is done by EventMetaJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A stored pending alarm: its request, trigger time and wall-clock time; {@link EventMetaJson} reads and writes it.
 */
public class ConfigItem implements JsonConvertible {
    public EventModel meta;
    public long triggerTime;
    public long wallTime;

    public ConfigItem() {
    }

    public ConfigItem(@NonNull Alarm alarm) {
        // An alarm with no request leaves meta null, and toAlarm turns that back into a null
        // request, so the round trip keeps the absence.
        this.meta = alarm.getRequest() != null ? new EventModel(alarm.getRequest()) : null;
        this.triggerTime = alarm.getTriggerTime();
        this.wallTime = alarm.getWallTime();
    }

    /**
     * The no-argument constructor runs first, so any field missing from the JSON keeps its default
     * before fromJson fills the rest; a parse error propagates as JsonParseException.
     */
    public ConfigItem(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public Alarm toAlarm() {
        return new Alarm.AlarmBuilder()
                .setRequest(meta != null ? meta.toEventRecord() : null)
                .setTriggerTime(triggerTime)
                .setWallTime(wallTime)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        EventMetaJson.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return EventMetaJson.toJson(this);
    }
}
