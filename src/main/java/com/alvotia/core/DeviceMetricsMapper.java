package com.alvotia.core;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceMetricsMapper {
    @SuppressWarnings("unchecked")
    public static Map<String, Serializable> toMap(@Nullable KeyValueLabel metrics) {
        Map<String, Serializable> map = new HashMap<>();

        if(metrics != null) {
            MapHelper.put(map, StorageKeys2.KEY_ONE, metrics.getKey());
            MapHelper.put(map, StorageKeys2.KEY_TWO, metrics.getLabel());
            MapHelper.put(map, StorageKeys2.KEY_THREE, metrics.getValue());
        }

        return map;
    }
}
