package com.alvotia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's location service, started by {@link LocationServiceStarter}. Its work and manifest entry
 * come with the Android components.
 */
public class LocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
