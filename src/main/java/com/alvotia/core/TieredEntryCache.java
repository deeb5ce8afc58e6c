package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking events kept in tiers (0 high accuracy ... 4 default accuracy); each tier holds at most
 * {@code limit} events and drops its oldest ones beyond that.
 */
public class TieredEntryCache {
    private static final int TIER_COUNT = 5;

    private final int limit;
    private final List<List<TrackingEvent>> tiers = new ArrayList<>();

    public TieredEntryCache(int limit) {
        this.limit = limit;
        for (int i = 0; i < TIER_COUNT; i++) {
            tiers.add(new ArrayList<TrackingEvent>());
        }
    }

    public synchronized List<TrackingEvent> getEntries(int tier) {
        return new ArrayList<>(tiers.get(tier));
    }

    public synchronized void addEntries(int tier, List<TrackingEvent> events) {
        List<TrackingEvent> entries = tiers.get(tier);
        entries.addAll(events);
        while (entries.size() > limit) {
            entries.remove(0);
        }
    }
}
