package com.alvotia.core;

/** Bus event: a location that the geofence monitor checks against the zones. */
public class GeofenceEvent implements Event {
    private final ContextData contextData;

    public GeofenceEvent(ContextData contextData) {
        this.contextData = contextData;
    }

    public ContextData getContextData() {
        return contextData;
    }
}
