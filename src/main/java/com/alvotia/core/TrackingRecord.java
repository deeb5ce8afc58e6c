package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class TrackingRecord
        implements JsonConvertible
{
    public String label;

    public String category;

    public String source;

    public String ownerName;

    public int level;

    public long startTime;

    public long endTime;

    public int priority;

    public int retries;

    public boolean active;

    public long durationMs;

    public TrackingRecord() {
    }

    public TrackingRecord(@NonNull ProbeResult result) {
        label = result.getName();
        category = result.getTag();
        level = result.getKind();
        startTime = result.getStartTime();
        endTime = result.getEndTime();
        source = result.getSource();
        ownerName = result.getValue();
        priority = result.getCount();
        retries = result.getLevel();
        durationMs = result.getDurationMs();
        active = result.isEnabled();
    }

    public TrackingRecord(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public ProbeResult toModel() {
        return new ProbeResult.ResultBuilder()
                .setName(label)
                .setTag(category)
                .setKind(level)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setSource(source)
                .setValue(ownerName)
                .setCount(priority)
                .setLevel(retries)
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
