package com.alvotia.core;

/** Bus event: a new location (as a session sample) arrived. */
public class LocationUpdateEvent implements Event {
    private final SessionInfo2 location;

    public LocationUpdateEvent(SessionInfo2 location) {
        this.location = location;
    }

    public SessionInfo2 getLocation() {
        return location;
    }
}
