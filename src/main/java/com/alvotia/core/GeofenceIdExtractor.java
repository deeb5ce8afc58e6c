package com.alvotia.core;

import com.google.android.gms.location.Geofence;

/** Reads the request id of a geofence. */
public class GeofenceIdExtractor {
    private final Geofence geofence;

    public GeofenceIdExtractor(Geofence geofence) {
        this.geofence = geofence;
    }

    public String getId() {
        return geofence != null ? geofence.getRequestId() : null;
    }
}
