package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;

public class MockLocationProvider implements MockProviderManager {

    private final LocationManager locationManager;

    public MockLocationProvider(final Context context) {
        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void addMockProvider(String provider) {
        if (locationManager != null) {
            locationManager.addTestProvider(provider, false, false, false, false,
                    true, true, true, 1, 1);
        }
    }

    @Override
    public void removeMockProvider(String provider) {
        if (locationManager != null) {
            locationManager.removeTestProvider(provider);
        }
    }
}
