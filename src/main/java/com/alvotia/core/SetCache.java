package com.alvotia.core;

/**
 * A cached set of values that can tell whether it changed or went stale.
 */
public interface SetCache {
    boolean hasChanged(boolean allowCollection);

    Payload getValues(boolean allowCollection);

    boolean isStale(long ttl);
}
