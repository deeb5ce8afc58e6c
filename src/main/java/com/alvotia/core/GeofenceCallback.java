package com.alvotia.core;

/** Listener of {@link GeofenceEvent}s bound to a {@link GeofenceMonitor}. */
public abstract class GeofenceCallback extends BaseListener<GeofenceEvent> {
    public GeofenceCallback(GeofenceMonitor monitor) {
        super(monitor);
    }
}
