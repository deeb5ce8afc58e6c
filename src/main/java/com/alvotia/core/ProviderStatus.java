package com.alvotia.core;

import android.location.Location;

/** Access to the last known location of a provider and whether location can be read. */
public interface ProviderStatus {
    Location getLastLocation(String provider);

    boolean isReady();
}
