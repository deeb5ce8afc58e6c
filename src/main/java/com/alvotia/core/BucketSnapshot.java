/*
 * Copies a version, a label and a sorted map of bucket start-to-end pairs from a BucketSource,
 * then turns them into a plain map of serializable values. Each bucket becomes its own small map,
 * listed in ascending start order because the source map is a SortedMap.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class BucketSnapshot {
    private Integer version;
    private String label;
    private SortedMap<Integer, Integer> buckets;

    public BucketSnapshot(BucketSource source) {
        this.version = source.getVersion();
        this.label = source.getLabel();
        this.buckets = source.getBuckets();
    }

    /**
     * A null end is left out of the entry rather than stored, so an open-ended bucket has only the
     * start key.
     */
    private Map<String, Serializable> toBucketEntry(int start, Integer end) {
        Map<String, Serializable> entry = new HashMap<>();
        entry.put(ConfigKeys6.primaryKey, start);
        MapHelper.putIfNotNull(entry, ConfigKeys6.secondaryKey, end);
        return entry;
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, JsonKeys.versionKey, version);
        MapHelper.putIfNotNull(map, JsonKeys.labelKey, label);
        // Sized to the bucket count; buckets must be non-null here, or the size call throws before
        // anything is written.
        ArrayList<Map<String, Serializable>> bucketsList = new ArrayList<>(buckets.size());
        for (Map.Entry<Integer, Integer> bucket : buckets.entrySet()) {
            bucketsList.add(toBucketEntry(bucket.getKey().intValue(), bucket.getValue()));
        }
        MapHelper.putIfNotNull(map, JsonKeys.bucketsKey, bucketsList);
        return map;
    }
}
