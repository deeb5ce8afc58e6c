/*
 * Failure listener for geofence add tasks: it posts a GeofenceFailureAction built from this
 * listener onto the manager. Unlike the removal listener, it does not pass the exception on.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collection;

public class GeofenceFailureListener implements OnFailureListener {

    public final GeofenceManager manager;
    public final CallbackHolder callback;
    public final Collection geofences;

    public GeofenceFailureListener(GeofenceManager manager, CallbackHolder callback, Collection geofences) {
        this.manager = manager;
        this.callback = callback;
        this.geofences = geofences;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        manager.post(new GeofenceFailureAction(this));
    }
}
