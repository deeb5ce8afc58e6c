package com.alvotia.core;

import android.location.Location;

import java.util.Collection;

/** The newest of the locations a scan delivered. */
public class LocationFix {
    private final Location location;

    private LocationFix(Location location) {
        this.location = location;
    }

    // The newest location of the items, or null when there is none.
    public static LocationFix from(Collection<Location> items) {
        Location newest = null;
        if (items != null) {
            for (Location item : items) {
                if (item != null && (newest == null || item.getTime() > newest.getTime())) {
                    newest = item;
                }
            }
        }
        return newest != null ? new LocationFix(newest) : null;
    }

    public Location getLocation() {
        return location;
    }
}
