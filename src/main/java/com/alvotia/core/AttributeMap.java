/*
 * Wraps the extra key-value pairs of a job or alarm in a HashMap copied from the given map; getMap
 * returns that internal map itself, not a copy.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Extra values carried by a job or an alarm.
public class AttributeMap {
    private final Map<String, Object> map;

    public AttributeMap(Map<String, Object> map) {
        this.map = new HashMap<>(map);
    }

    public Set<String> keys() {
        return map.keySet();
    }

    public Object get(String key) {
        return map.get(key);
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
