/*
 * Static helpers: a distance in meters computed by the platform Location class, and a range check
 * for a latitude and longitude pair.
 */
package com.alvotia.core;

import android.location.Location;

/** Distances and coordinate checks. */
public final class GeoUtil {
    private GeoUtil() {
    }

    /** Distance in meters between two coordinates. */
    public static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    public static boolean isValidCoordinates(double latitude, double longitude) {
        // The exact point 0,0 is also rejected, and so is NaN, since every comparison with NaN is
        // false.
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0
                && !(latitude == 0.0 && longitude == 0.0);
    }
}
