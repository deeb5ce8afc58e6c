/*
 * Counts down the pending add tasks of one callback. Each success posts a step on the manager that
 * decrements the callback's count in the manager's pending map, and the last success removes the
 * entry and reports success.
 */
package com.alvotia.core;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collection;
import java.util.Map;

/**
 * Success of one add-geofences task: counts the callback's pending tasks down and reports success
 * once all of them succeeded.
 */
public class GeofenceSuccessListener implements OnSuccessListener<Void> {
    public final GeofenceManager manager;
    public final CallbackHolder callback;
    public final Collection geofences;

    public GeofenceSuccessListener(GeofenceManager manager, CallbackHolder callback, Collection geofences) {
        this.manager = manager;
        this.callback = callback;
        this.geofences = geofences;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Void unused) {
        manager.post(new Runnable() {
            @Override
            public void run() {
                Map<CallbackHolder, Integer> pending = GeofenceManager.getPendingCallbacks(manager);
                Integer left = pending.get(callback);
                // A missing entry means the callback is already settled, e.g.
                // GeofenceFailureAction removed it after a failure, so a late success reports
                // nothing.
                if (left == null) {
                    return;
                }
                // E.g. a count of 3 goes to 2 and then to 1; the success that finds 1 removes the
                // entry and notifies.
                if (left > 1) {
                    pending.put(callback, left - 1);
                } else {
                    pending.remove(callback);
                    GeofenceManager.notifyGeofenceResult(manager, geofences, callback, true);
                }
            }
        });
    }
}
