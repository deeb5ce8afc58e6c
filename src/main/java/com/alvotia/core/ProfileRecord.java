/*
 * Mutable record that mirrors a DeviceSignal's label, score and count. It can be built from a
 * signal or from JSON, and it converts back through DeviceSignal's builder. JSON reading and
 * writing are delegated to SampleJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ProfileRecord implements JsonConvertible {

    public String label;
    /**
     * A primitive, so it reads 0.0 when never set, while count is boxed and may stay null.
     */
    public double score;
    public Integer count;

    public ProfileRecord() {

    }

    public ProfileRecord(@NonNull DeviceSignal signal) {
        label = signal.getLabel();
        score = signal.getScore();
        count = signal.getCount();
    }

    public ProfileRecord(@NonNull JSONObject jsonObject) throws JsonParseException {
        // Runs the empty constructor first, then lets SampleJsonMapper fill the fields; parse
        // failures surface as JsonParseException.
        this();
        readJson(jsonObject);
    }

    public DeviceSignal toRecord() {
        return new DeviceSignal.Builder()
                       .withLabel(label)
                       .withCount(count)
                       .withScore(score)
                       .build();
    }

    @Override
    public void readJson(JSONObject jsonObject) throws JsonParseException {
        SampleJsonMapper.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return SampleJsonMapper.toJson(this);
    }
}
