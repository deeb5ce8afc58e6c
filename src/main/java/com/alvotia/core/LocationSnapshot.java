/*
 * Mirrors a MetricSample as a holder of an enabled flag, a value and a threshold that converts to
 * and from JSON through ScoreJsonMapper. Values come in from a sample or from JSON and go back out
 * through the MetricSample builder in toModel.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class LocationSnapshot implements JsonConvertible {
    public Boolean flag;
    /**
     * value is a primitive double while flag and threshold are boxed, so only flag and threshold
     * can be null; an unset value reads as 0.0.
     */
    public double value;
    public Double threshold;

    public LocationSnapshot() { }

    public LocationSnapshot(@NonNull MetricSample sample) {
        this.flag = sample.getEnabled();
        this.value = sample.getValue();
        this.threshold = sample.getThreshold();
    }

    public LocationSnapshot(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public MetricSample toModel() {
        return new MetricSample.MetricSampleBuilder()
        .setEnabled(flag)
        .setThreshold(threshold)
        .setValue(value)
        .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        ScoreJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return ScoreJsonMapper.toJson(this);
    }
}
