package com.alvotia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's location service, started by {@link LocationServiceStarter}: restarts the SDK from its
 * persisted options and hands the start intent to {@link ActionReceiver}.
 */
public class LocationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkSteps.SDK.startWith(this);
        ActionReceiver.getInstance().onReceive(this, intent, null);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
