package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alvotia.AlvotiaOptions;

public class GeofenceSetup implements SdkInitializer {
    private final static String TAG = LogTags.classTag(GeofenceSetup.class);

    @Override
    @SuppressLint("MissingPermission")
    public void initialize(Context context) {
        try {
            if (GooglePlayServicesHelper.hasGeofencingClient(context)) {
                new GeofenceClient(context).removeGeofences(LocationIntents.geofenceIntent(context));
            }

            if (GooglePlayServicesHelper.hasActivityTransitionApi(context)) {
                ActivityRecognitionClient activityRecognitionClient = new ActivityRecognitionClient(context);
                activityRecognitionClient.stopActivityUpdates(LocationIntents.activityRecognitionIntent(context));
                activityRecognitionClient.stopTransitionUpdates(LocationIntents.activityTransitionIntent(context));
            }
        } catch (Throwable ignored) {}
    }

    @Override
    public void initialize(Context context, AlvotiaOptions options) {
        LogLevel.INSTANCE.initialize(context, options);
    }
}
