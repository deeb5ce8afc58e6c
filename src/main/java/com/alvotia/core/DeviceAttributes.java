package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceAttributes {
    private final String kind;
    private final String id;
    private final String name;
    private final int value;
    private final Integer count;
    private final Integer level;

    public DeviceAttributes(@NonNull SessionInfo3 sessionMetadata) {
        id = sessionMetadata.getLabel();
        value = sessionMetadata.getLevel();
        kind = sessionMetadata.getToken();
        name = sessionMetadata.getRegion();
        count = sessionMetadata.getMajorVersion();
        level = sessionMetadata.getMinorVersion();
    }

    public Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        MapHelper.put(map, PrimaryKeys.primaryKey, id);
        map.put(PrimaryKeys.secondaryKey, value);
        MapHelper.put(map, SessionKeys.KEY_4, kind);
        MapHelper.put(map, SessionKeys.KEY_5, name);
        MapHelper.put(map, SessionKeys.KEY_6, count);
        MapHelper.put(map, SessionKeys.KEY_7, level);
        return map;
    }
}
