package com.alvotia.core;

import java.util.Comparator;

/**
 * An entry of a keyed cache, ordered by its timestamp.
 */
public interface CacheEntry extends Comparable<CacheEntry>, Comparator<CacheEntry> {
    long getTimestamp();

    long getDuration();

    String getKey();
}
