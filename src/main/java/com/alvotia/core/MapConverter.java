package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Copies a map into a payload map, keeping only the values that can be sent (serializable ones).
 */
public class MapConverter {

    public static Map<String, Serializable> toMap(Map<String, ?> source) {
        Map<String, Serializable> map = new HashMap<>();
        if (source != null) {
            for (Map.Entry<String, ?> entry : source.entrySet()) {
                if (entry.getValue() instanceof Serializable) {
                    map.put(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        return map;
    }
}
