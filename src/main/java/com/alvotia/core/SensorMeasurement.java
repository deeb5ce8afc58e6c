/*
 * Mirrors a Source's type, weight and confidence as public fields, with conversion in both
 * directions and JSON handled by SampleJsonCodec.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SensorMeasurement
        implements JsonConvertible
{
    public Integer level;

    /**
     * A primitive, so a value that is never set stays 0.0. By contrast, level and confidence can
     * be null and pass through toModel as null.
     */
    public double score;

    public Double confidence;

    public SensorMeasurement() {
    }

    public SensorMeasurement(@NonNull Source signal) {
        level = signal.getSourceType();
        score = signal.getWeight();
        confidence = signal.getConfidence();
    }

    public SensorMeasurement(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public Source toModel() {
        return new Source.Builder()
                .sourceType(level)
                .confidence(confidence)
                .weight(score)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        SampleJsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return SampleJsonCodec.toJson(this);
    }
}
