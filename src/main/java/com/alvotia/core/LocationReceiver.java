package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that the location PendingIntents (geofence, activity recognition/transition, location
 * alarms) and the background wake-ups (boot, airplane mode) target: restarts the SDK from its persisted
 * options and hands the intent to {@link ActionReceiver}.
 */
public class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdkSteps.SDK.startWith(context);
        ActionReceiver.getInstance().onReceive(context, intent, goAsync());
    }
}
