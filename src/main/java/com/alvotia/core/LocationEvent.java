package com.alvotia.core;

/** Bus event carrying a location record to the trackers. */
public class LocationEvent implements Event {
    private final TimedPayload payload;

    public LocationEvent(TimedPayload payload) {
        this.payload = payload;
    }

    public TimedPayload getPayload() {
        return payload;
    }
}
