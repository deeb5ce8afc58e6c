package com.alvotia.core;

import java.util.Collection;

/**
 * A batch of beacon sightings collected over a duration, posted as an event.
 */
public class Payload2 implements Event {
    private final Collection<SessionInfo3> items;
    private final long duration;

    public Payload2(Collection<SessionInfo3> items, long duration) {
        this.items = items;
        this.duration = duration;
    }

    public Collection<SessionInfo3> getItems() {
        return items;
    }

    public long getDuration() {
        return duration;
    }
}
