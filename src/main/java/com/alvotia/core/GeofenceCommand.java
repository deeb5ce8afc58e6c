package com.alvotia.core;

import java.util.Collection;

/**
 * Bus command to {@link GeofenceManager}: type 1 adds the geofences, type 2 removes them; the
 * result goes to the callback.
 */
public class GeofenceCommand implements Event {
    private final int type;
    private final Collection<SensorReading> geofences;
    private final CallbackHolder<GeofenceResult> callback;

    public GeofenceCommand(int type, Collection<SensorReading> geofences, CallbackHolder<GeofenceResult> callback) {
        this.type = type;
        this.geofences = geofences;
        this.callback = callback;
    }

    public int getType() { return type; }

    public Collection<SensorReading> getGeofences() { return geofences; }

    public CallbackHolder<GeofenceResult> getCallback() { return callback; }
}
