package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a collected set of ids into the payload map of a sensor event.
 */
public class PayloadMapper {
    static final String KEY_VALUES = "values";

    public static Map<String, Serializable> toMap(Payload payload) {
        Map<String, Serializable> map = new HashMap<>();
        if (payload != null && payload.getValues() != null) {
            map.put(KEY_VALUES, new ArrayList<>(payload.getValues()));
        }
        return map;
    }
}
