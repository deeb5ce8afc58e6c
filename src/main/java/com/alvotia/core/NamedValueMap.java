package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NamedValueMap implements JsonConvertible {
    public HashMap<String, LocationSample> entries;

    public NamedValueMap() {
    }

    public NamedValueMap(@NonNull JSONObject jsonObject) throws JsonParseException {
        this();
        readJson(jsonObject);
    }

    public NamedValueMap(@NonNull Map<String, TimestampedDevice> map) {
        entries = new HashMap<>();
        for (Map.Entry<String, TimestampedDevice> entry : map.entrySet()) {
            entries.put(entry.getKey(), new LocationSample(entry.getValue()));
        }
    }

    public Map<String, TimestampedDevice> toMap() {
        Map<String, TimestampedDevice> map = new HashMap<>();
        if (entries == null)
            return map;

        for (Map.Entry<String, LocationSample> entry : entries.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toLocationData());
        }
        return map;
    }

    @Override
    public void readJson(JSONObject jsonSource) throws JsonParseException {
        NamedValueMapJsonMapper.fromJson(this, jsonSource);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {

        return NamedValueMapJsonMapper.toJson(this);
    }
}
