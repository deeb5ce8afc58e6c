package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a collected set of ids into the payload map of a sensor event, and a timed location request into
 * the payload map of a payload event.
 */
public class PayloadMapper {
    static final String KEY_VALUES = "values";
    static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});

    private final TimedValue timedValue;

    public PayloadMapper(TimedValue timedValue) {
        this.timedValue = timedValue;
    }

    /** The location request of the timed value with the time it was taken. */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        if (timedValue != null) {
            map.putAll(new SensorInfo(timedValue.getValue()).toMap());
            map.put(KEY_TIMESTAMP, timedValue.getTimestamp());
        }
        return map;
    }

    public static Map<String, Serializable> toMap(Payload payload) {
        Map<String, Serializable> map = new HashMap<>();
        if (payload != null && payload.getValues() != null) {
            map.put(KEY_VALUES, new ArrayList<>(payload.getValues()));
        }
        return map;
    }
}
