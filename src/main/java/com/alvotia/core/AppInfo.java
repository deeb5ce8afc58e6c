package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppInfo implements JsonConvertible {
    // Map keys for the name and the timestamp
    private static final String KEY_NAME = CryptoUtil.decryptBytes(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});

    public String name;
    public long timestamp;

    public AppInfo() {
        // Empty Constructor for JSON.
    }

    public AppInfo(@NonNull Sample sample) {
        name = providerFromCount(sample.getCount());
        timestamp = sample.getTimestamp();
    }

    /** The provider name of a count: its decimal text. */
    public static String providerFromCount(int count) {
        return Integer.toString(count);
    }

    /** The count of a provider name written by providerFromCount; 0 for none or another text. */
    public static int countFromProvider(String provider) {
        if (provider == null) {
            return 0;
        }
        try {
            return Integer.parseInt(provider.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_NAME, name);
        map.put(KEY_TIMESTAMP, timestamp);
        return map;
    }

    public Sample toModel() {
        return new Sample.SampleBuilder()
                .setCount(countFromProvider(name))
                .setTimestamp(timestamp)
                .build();
    }

    @Override public void fromJson(JSONObject json) throws JsonParseException {
        AddressKeyJson.fromJson(this, json);
    }

    @Override public JSONObject toJson() throws JsonParseException {
        return AddressKeyJson.toJson(this);
    }
}
