package com.alvotia.core;

/** Runs on the manager after a remove-geofences task failed: reports the failure to the callback. */
public class GeofenceErrorAction implements Runnable {
    private final GeofenceErrorListener listener;
    private final Exception error;

    public GeofenceErrorAction(GeofenceErrorListener listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        GeofenceManager.forwardGeofenceCallback(listener.manager, listener.geofences, listener.callback, false);
    }
}
