/*
 * Failure listener for geofence removal tasks: it posts a GeofenceErrorAction onto the manager.
 * The action gets this listener, with its manager, geofences and callback, plus the exception.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collection;

public class GeofenceErrorListener implements OnFailureListener {

    public final GeofenceManager manager;
    public final Collection geofences;
    public final CallbackHolder callback;

    public GeofenceErrorListener(GeofenceManager manager, Collection geofences, CallbackHolder callback) {
        this.manager = manager;
        this.geofences = geofences;
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        manager.post(new GeofenceErrorAction(this, e));
    }
}
