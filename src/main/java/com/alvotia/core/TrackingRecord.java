/*
 * Flat, public-field copy of a ProbeResult for JSON storage. toModel builds an equivalent
 * ProbeResult, and JSON is handled by RecordJsonCodec3.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class TrackingRecord
        implements JsonConvertible
{
    public String name;

    public String tag;

    public String source;

    public String value;

    public int kind;

    public long startTime;

    public long endTime;

    public int count;

    public int level;

    /**
     * Filled from isEnabled and written back through setEnabled.
     */
    public boolean active;

    public long durationMs;

    public TrackingRecord() {
    }

    public TrackingRecord(@NonNull ProbeResult result) {
        name = result.getName();
        tag = result.getTag();
        kind = result.getKind();
        startTime = result.getStartTime();
        endTime = result.getEndTime();
        source = result.getSource();
        value = result.getValue();
        count = result.getCount();
        level = result.getLevel();
        durationMs = result.getDurationMs();
        active = result.isEnabled();
    }

    /**
     * Starts from the empty constructor, so fields the codec leaves unset keep Java defaults: null
     * strings, 0 for numbers and false.
     */
    public TrackingRecord(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public ProbeResult toModel() {
        // Copies all eleven fields one to one, so a ProbeResult passed through the constructor and
        // back keeps every value these getters and setters carry.
        return new ProbeResult.ResultBuilder()
                .setName(name)
                .setTag(tag)
                .setKind(kind)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setSource(source)
                .setValue(value)
                .setCount(count)
                .setLevel(level)
                .setDurationMs(durationMs)
                .setEnabled(active)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        RecordJsonCodec3.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return RecordJsonCodec3.toJson(this);
    }
}
