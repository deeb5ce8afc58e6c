/*
 * Declares the permission, hardware and settings checks the location and network collection
 * queries; all return yes/no answers except getProviders, which lists location providers.
 */
package com.alvotia.core;

import android.location.Location;

import java.util.List;

/** Capabilities and permissions the location and network collection depends on. */
public interface ConnectivityState {
    boolean canAccessWifiState();

    /**
     * Judges a single fix; the accepted bounds belong to the implementation.
     */
    boolean isLocationValid(Location location);

    List<String> getProviders();

    boolean isLocationAccurate(Location location);

    boolean isProviderEnabled(String provider);

    boolean hasNetworkAccess();

    boolean isGpsEnabled();

    boolean hasSimCard();

    boolean isLocationServicesEnabled();

    boolean isCellularEnabled();

    boolean hasSensorAccess();

    boolean isMockLocationAllowed();

    boolean canChangeWifiState();

    boolean hasPhoneState();

    boolean hasAccountAccess();

    boolean hasBackgroundLocation();
}
