/*
 * Mutable JSON-serializable form of a TimedCount with public count and timestamp fields. It
 * converts to and from TimedCount, into a map under StringKeys.KEY_FIRST for count and KEY_SECOND
 * for timestamp, and to and from JSON through SampleModelJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SampleModel implements JsonSerializable {
    public long timestamp;
    public int count;

    public SampleModel() {
    }

    public SampleModel(@NonNull TimedCount count) {
        this.count = count.getCount();
        this.timestamp = count.getTimestamp();
    }

    public SampleModel(@NonNull JSONObject json) throws JsonParseException {
        // Starts from zeroed fields and then lets the mapper fill them; a JsonParseException from
        // readJson escapes the constructor.
        this();
        readJson(json);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        // count and timestamp are boxed to Integer and Long to fit the Serializable map.
        map.put(StringKeys.KEY_FIRST, count);
        map.put(StringKeys.KEY_SECOND, timestamp);
        return map;
    }

    public TimedCount toSample() {
        return new TimedCount(count, timestamp);
    }

    @Override
    public void readJson(JSONObject json) throws JsonParseException {
        SampleModelJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject writeJson() throws JsonParseException {
        return SampleModelJsonMapper.toJson(this);
    }
}
