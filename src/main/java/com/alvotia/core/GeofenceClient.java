/*
 * Wraps the Play services geofencing client and calls its add and remove methods by reflection,
 * looking each one up by name and parameter types at call time. Each method returns the client's
 * Task, or null if the lookup or the call throws anything, so callers must check for null.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.util.List;

public class GeofenceClient {
    private final static String TAG = LogTags.classTag(GeofenceClient.class);

    /**
     * Held as Object, so every call goes through reflection.
     */
    private final Object client;

    public GeofenceClient(Context context) {
        ContextHolder.init(context);
        this.client = LocationServices.getGeofencingClient(context);
    }

    public Task<Void> removeGeofences(PendingIntent intent) {
        try {
            Method removeGeofences = client.getClass().getMethod("removeGeofences", PendingIntent.class);
            return (Task<Void>) removeGeofences
                    .invoke(client, intent);
        } catch (Throwable e) {
            return null;
        }
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        try {
            Method addGeofences = client.getClass().getMethod("addGeofences", GeofencingRequest.class, PendingIntent.class);
            return (Task<Void>) addGeofences
                    .invoke(client, request, intent);
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * Same name as removeGeofences, but the List parameter type selects the overload that removes
     * geofences by request id.
     */
    public Task<Void> removeGeofencesById(List<String> requestIds) {
        try {
            Method removeGeofences = client.getClass().getMethod("removeGeofences", List.class);
            return (Task<Void>) removeGeofences
                    .invoke(client, requestIds);
        } catch (Throwable e) {
            return null;
        }
    }
}
