package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Starts and stops the {@link LocationService}.
 */
public class LocationServiceStarter implements ContextLifecycle {

    public static final String TAG = LogTags.classTag(LocationServiceStarter.class);

    /**
     * Starts a {@link LocationService} instance, ignoring a refused start.
     */
    @SuppressLint ("NewApi") private void startSafely(Context context, Intent serviceIntent) {
        try {
            context.startService(serviceIntent);
        } catch (IllegalStateException e) {
            // The service may not be startable in the current app state; ignored.
        }
    }

    @Override public void start(@NonNull Context context) {
        Intent serviceIntent = new Intent(context, LocationService.class);
        serviceIntent.setAction(ActionNames.Keys.getAction());
        startSafely(context, serviceIntent);
    }

    @Override public void stop(@NonNull Context context) {
        Intent serviceIntent = new Intent(context, LocationService.class);
        context.stopService(serviceIntent);
    }
}
