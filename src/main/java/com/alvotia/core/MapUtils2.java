package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Flattens a signal snapshot into the payload map of an event, leaving out absent values.
 */
public class MapUtils2 {
    static final String KEY_FIRST = "info_first";
    static final String KEY_SECOND = "info_second";

    public static Map<String, Serializable> normalize(SignalSnapshot4 snapshot) {
        Map<String, Serializable> map = new HashMap<>();
        if (snapshot != null) {
            MapHelper.putIfNotNull(map, KEY_FIRST, snapshot.getNetworkType());
            MapHelper.putIfNotNull(map, KEY_SECOND, snapshot.getNetworkSubtype());
        }
        return map;
    }
}
