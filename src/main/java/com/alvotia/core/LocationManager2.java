/*
 * Reads the last known location of a named provider from the system location service. It returns
 * null instead of throwing when the service is absent, the provider is off, or the call is
 * refused. isReady reports whether the service exists and either location permission is granted.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Reads the last known location of a provider from the system LocationManager. */
public class LocationManager2 implements ProviderStatus {
    private final LocationManager locationManager;

    public LocationManager2(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location getLastLocation(String provider) {
        // A disabled provider returns null right away, without asking for a cached fix.
        if (locationManager == null || !locationManager.isProviderEnabled(provider)) {
            return null;
        }
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean isReady() {
        // This does not check whether any provider is enabled; getLastLocation checks that for
        // each call.
        return locationManager != null && LocationStatus.isLocationAllowed(ContextHolder.getAppContext());
    }
}
