package com.alvotia.core;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportMapper {
    @SuppressWarnings("unchecked")
    public static Map<String, Serializable> toMap(@Nullable ReportState state) {
        Map<String, Serializable> map = new HashMap<>();

        if(state != null) {
            MapHelper.put(map, StringKeys2.KEY_1, state.getName());
            MapHelper.put(map, StringKeys2.KEY_8, state.getCode());
            MapHelper.put(map, StringKeys2.KEY_2, state.getValue());
            MapHelper.put(map, StringKeys2.KEY_5, state.isEnabled());
            MapHelper.put(map, StringKeys2.KEY_3, state.getType());
            MapHelper.put(map, StringKeys2.KEY_4, state.getSource());
            MapHelper.put(map, StringKeys2.KEY_6, state.isActive());
            MapHelper.put(map, StringKeys2.KEY_7, state.getPriority());
        }
        return map;
    }
}
