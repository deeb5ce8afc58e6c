/*
 * Mutable min/max pair that converts to and from IntPair and delegates JSON reading and writing to
 * IntRangeJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IntRangeConfig implements JsonConvertible {

    public int minValue;
    public int maxValue;

    public IntRangeConfig() {

    }

    public IntRangeConfig(@NonNull IntPair intRange) {
        this.minValue = intRange.getFirst();
        this.maxValue = intRange.getSecond();
    }


    public IntRangeConfig(@NonNull JSONObject from) throws JsonParseException {
        // Both fields start at 0, so any field that fromJson leaves unset stays 0.
        this();
        fromJson(from);
    }

    public IntPair toIntRange() {
        return new IntPair(minValue, maxValue);
    }

    @Override
    public void fromJson(JSONObject source) throws JsonParseException {
        IntRangeJson.fromJson(this, source);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return IntRangeJson.toJson(this);
    }
}
