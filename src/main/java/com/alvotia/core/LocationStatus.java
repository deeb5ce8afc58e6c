/*
 * Static checks: whether the device's location setting is on, and whether the app holds a location
 * permission.
 */
package com.alvotia.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/** Whether location is switched on and whether the app may read it. */
public final class LocationStatus {
    private LocationStatus() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service reports location as off instead of throwing.
        return manager != null && manager.isLocationEnabled();
    }

    public static boolean isLocationAllowed(Context context) {
        // Either fine or coarse permission is enough, so a coarse-only grant counts as allowed.
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
