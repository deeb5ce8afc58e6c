/*
 * Flattens a StatsReport into a string-keyed map that is posted as an event. Category, count,
 * start and end times, and first and last seen are always put. The label goes through
 * MapHelper.putIfNotNull.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of one sensor collection, posted as an event when a collection reports its result.
 */
public class SensorInfo2 implements Plugin {
    static final String KEY_CATEGORY = "category";
    static final String KEY_LABEL = "label";
    static final String KEY_COUNT = "count";
    static final String KEY_START = "start_time";
    static final String KEY_END = "end_time";
    static final String KEY_FIRST_SEEN = "first_seen";
    static final String KEY_LAST_SEEN = "last_seen";

    private final StatsReport report;

    public SensorInfo2(StatsReport report) {
        this.report = report;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        // Values other than the label are put directly, so a null from a getter is stored as a
        // null value, which HashMap allows.
        map.put(KEY_CATEGORY, report.getCategory());
        MapHelper.putIfNotNull(map, KEY_LABEL, report.getLabel());
        map.put(KEY_COUNT, report.getCount());
        map.put(KEY_START, report.getStartTime());
        map.put(KEY_END, report.getEndTime());
        map.put(KEY_FIRST_SEEN, report.getFirstSeen());
        map.put(KEY_LAST_SEEN, report.getLastSeen());
        return map;
    }
}
