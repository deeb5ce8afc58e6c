package com.alvotia.core;

import java.util.Collection;

/** Result of a geofence command: type 1 added, type 2 removed, with the geofences concerned. */
public class GeofenceResult implements Event {
    private final int type;
    private final Collection<SensorReading> geofences;

    public GeofenceResult(int type, Collection<SensorReading> geofences) {
        this.type = type;
        this.geofences = geofences;
    }

    public int getType() { return type; }

    public Collection<SensorReading> getGeofences() { return geofences; }
}
