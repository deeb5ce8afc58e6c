package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectMapListConverter {

    public static ArrayList<Map<String, Serializable>> toMaps(final List<StringPair> objs) {
        if (objs == null) {
            return null;
        }

        final ArrayList<Map<String, Serializable>> maps = new ArrayList<Map<String, Serializable>>();
        for (final StringPair obj : objs) {
            if (obj != null) {
                maps.add(toMap(obj));
            }
        }

        return maps;
    }

    private static Map<String, Serializable> toMap(final StringPair pair) {
        if (pair == null) {
            return null;
        }

        final Map<String, Serializable> map = new HashMap<String, Serializable>();
        MapUtils.putIfNotNull(map, HeaderKeys.labelKey1, pair.getFirst());
        MapUtils.putIfNotNull(map, HeaderKeys.labelKey2, pair.getSecond());

        return map;
    }
}
