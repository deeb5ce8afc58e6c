/*
 * Supplies a version, a label and an integer-to-integer bucket map ordered by key.
 */
package com.alvotia.core;

import java.util.SortedMap;

public interface BucketSource {
    Integer getVersion();

    String getLabel();

    SortedMap<Integer, Integer> getBuckets();
}
