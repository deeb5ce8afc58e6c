package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ScoreThresholds implements JsonSerializable {
    public Float maxScore;
    public double weight;
    public Float minScore;

    public ScoreThresholds() {
    }

    public ScoreThresholds(@NonNull LocationSample2 snapshot) {
        this.maxScore = snapshot.getHorizontalAccuracy();
        this.weight = snapshot.getSampleValue();
        this.minScore = snapshot.getVerticalAccuracy();
    }

    public ScoreThresholds(@NonNull JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public LocationSample2 toSnapshot() {
        return new LocationSample2.Builder()
                .setHorizontalAccuracy(maxScore)
                .setVerticalAccuracy(minScore)
                .setSampleValue(weight)
                .build();
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException {
        ScoreThresholdsJson.fillFromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return ScoreThresholdsJson.toJson(this);
    }
}
