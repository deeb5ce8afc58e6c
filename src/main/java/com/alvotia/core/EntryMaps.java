/*
 * Helpers for time-based eviction over maps of CacheEntry values: find the smallest entry, collect
 * the entries at or before a timestamp, then remove a collected list by key. Collecting into a
 * separate list first lets removeAll change the map without iterating it at the same time.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EntryMaps {
    @Nullable
    public <T extends CacheEntry> T findMin(@NonNull Map<String, T> map) {
        final Collection<T> oldEntries = map.values();

        if (oldEntries.isEmpty()) {
            return null;
        }

        // Uses CacheEntry's natural ordering; the empty check above avoids the
        // NoSuchElementException that Collections.min throws on an empty collection.
        return Collections.min(oldEntries);
    }

    @NonNull
    public <T extends CacheEntry> List<T> selectOlderThan(
            @NonNull Map<String, T> map,
            long threshold
    ) {
        final List<T> result = new ArrayList<>();

        for (T item : map.values()) {
            // Inclusive: threshold 100 selects timestamps 90 and 100 but not 101.
            if (item.getTimestamp() <= threshold) {
                result.add(item);
            }
        }

        return result;
    }

    public <T extends CacheEntry> void removeAll(
            @NonNull Map<String, T> map,
            @NonNull List<T> toRemove
    ) {
        for (T item : toRemove) {
            // Removes by each entry's own key, so an entry stored in the map under a different key
            // stays there.
            map.remove(item.getKey());
        }
    }
}
