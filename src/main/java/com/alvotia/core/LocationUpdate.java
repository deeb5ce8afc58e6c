package com.alvotia.core;

/** Bus event: a new location (as a tracking event) arrived, with the action that produced it. */
public class LocationUpdate implements Event {
    private final String action;
    private final TrackingEvent location;

    public LocationUpdate(String action, TrackingEvent location) {
        this.action = action;
        this.location = location;
    }

    public String getAction() {
        return action;
    }

    public TrackingEvent getLocation() {
        return location;
    }
}
