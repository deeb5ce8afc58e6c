package com.alvotia.core;

import java.util.Map;

/** Runs on the manager after an add-geofences task failed: drops the pending callback and reports the failure once. */
public class GeofenceFailureAction implements Runnable {
    private final GeofenceFailureListener listener;

    public GeofenceFailureAction(GeofenceFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Map pending = GeofenceManager.getPendingCallbacks(listener.manager);
        if (pending.remove(listener.callback) != null) {
            GeofenceManager.notifyGeofenceResult(listener.manager, listener.geofences, listener.callback, false);
        }
    }
}
