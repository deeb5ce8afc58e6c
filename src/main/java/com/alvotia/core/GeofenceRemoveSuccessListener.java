/*
 * Handles a successful geofence removal task by posting a step on the manager that forwards a
 * success result to the callback.
 */
package com.alvotia.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collection;

/** Success of a remove-geofences task: reports the removal to the callback. */
public class GeofenceRemoveSuccessListener implements OnSuccessListener<Void> {
    public final GeofenceManager manager;
    public final Collection geofences;
    public final CallbackHolder callback;

    public GeofenceRemoveSuccessListener(GeofenceManager manager, Collection geofences, CallbackHolder callback) {
        this.manager = manager;
        this.geofences = geofences;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void unused) {
        // The callback does not run on the thread that delivered the success; it is handed to
        // manager.post, and true marks success, where GeofenceErrorAction passes false.
        manager.post(new Runnable() {
            @Override
            public void run() {
                GeofenceManager.forwardGeofenceCallback(manager, geofences, callback, true);
            }
        });
    }
}
