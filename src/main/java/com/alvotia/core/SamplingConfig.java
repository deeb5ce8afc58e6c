/*
 * Mutable min and max pair that converts to and from IntPair2. Its JSON form is handled by
 * SamplingConfigJsonCodec.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SamplingConfig implements JsonConvertible {
    public int min;
    public int max;

    public SamplingConfig() { }

    public SamplingConfig(@NonNull final IntPair2 pair) {
        min = pair.getFirst();
        max = pair.getSecond();
    }

    /**
     * Starts from the default zeros, so any field the codec leaves unset stays 0.
     */
    public SamplingConfig(final JSONObject json) throws JsonParseException {
        this();
        readJson(json);
    }

    /**
     * Returns a new IntPair2 each call, so changing it does not touch this object.
     */
    public IntPair2 toRange() {
        return new IntPair2(min, max);
    }

    @Override
    public void readJson(final JSONObject json) throws JsonParseException {
        SamplingConfigJsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject writeJson() throws JsonParseException {
        return SamplingConfigJsonCodec.toJson(this);
    }
}
