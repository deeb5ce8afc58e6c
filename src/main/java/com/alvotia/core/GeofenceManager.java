/*
 * Turns GeofenceCommand events from the event bus into Play services geofence add and remove
 * requests, and reports each outcome to the command's callback through postWith. register() reads
 * the location permission once and, only if granted, creates the GeofenceClient in a posted
 * runnable. Commands arriving without permission are dropped, and without a client they fail with
 * an error. Adds are grouped by initial trigger into one request each, with pendingCallbacks
 * counting the requests a callback awaits. Removal targets listed ids or, for a null collection,
 * everything under the shared PendingIntent.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceManager extends LifecycleComponent {
    private static final String TAG = LogTags.classTag(GeofenceManager.class);

    private GeofenceClient geofencingClient;
    private final PendingIntent geofencePendingIntent;
    private final CallbackHolder<GeofenceCommand> eventListener;
    public ConfigStore config;
    /**
     * Maps a callback to the number of add requests issued for it; set in addGeofences and removed
     * when a request cannot start.
     */
    private final Map<CallbackHolder<GeofenceResult>, Integer> pendingCallbacks;
    /**
     * Written only in register(); the event listener checks it before handling any command.
     */
    private boolean hasPermission;

    private void requestGeofences(Collection<SensorReading> geofences,
                                  List<Geofence> pendingGeofences, int initialTrigger,
                                  CallbackHolder<GeofenceResult> callback) {

        final GeofencingRequest request = new GeofencingRequest.Builder()
                .addGeofences(pendingGeofences)
                .setInitialTrigger(initialTrigger)
                .build();
        final Task<Void> addGeofencesTask = geofencingClient.addGeofences(request, geofencePendingIntent);

        // A null task means the client could not start the request, so the callback is dropped
        // from pendingCallbacks and told of failure at once. Every request for a callback receives
        // the whole collection, not only its own group.
        if (addGeofencesTask != null) {
            addGeofencesTask
                    .addOnSuccessListener(new GeofenceSuccessListener(this, callback, geofences))
                    .addOnFailureListener(new GeofenceFailureListener(this, callback, geofences));
        } else {
            pendingCallbacks.remove(callback);
            sendResultCallback(geofences, callback, false);
        }
    }

    private void sendResultCallback(Collection<SensorReading> geofences,
                                    CallbackHolder<GeofenceResult> callback, boolean success) {

        // A null callback means no result is wanted, so nothing is posted.
        if (callback != null) {
            if (success) {
                // 1 marks a result of adding geofences
                postWith(new GeofenceResult(1, geofences),
                        Collections.singletonList(callback));
            } else {
                postWith(LocationError.externalApi(),
                        Collections.singletonList(callback));
            }
        }
    }

    /**
     * Counterpart of sendResultCallback for removals, tagged 2 on success.
     */
    private void sendGeofenceCallback(Collection<SensorReading> geofences,
                                      CallbackHolder<GeofenceResult> callback, boolean success) {

        if (callback != null) {
            if (success) {
                // 2 marks a result of removing geofences
                postWith(new GeofenceResult(2, geofences),
                        Collections.singletonList(callback));
            } else {
                postWith(LocationError.externalApi(),
                        Collections.singletonList(callback));
            }
        }
    }

    private void addGeofences(Collection<SensorReading> geofences,
                              CallbackHolder<GeofenceResult> callback) {

        // Readings are grouped by getSignalStrength(), which becomes each request's initial
        // trigger. For example, readings with values 1, 1 and 4 give two groups, a count of 2 in
        // pendingCallbacks and two addGeofences calls.
        final SparseArray<List<Geofence>> divided = new SparseArray<>();

        for (SensorReading geoData : geofences) {
            MapHelper.addToSparseList(divided, geoData.getSignalStrength(), buildGeofence(geoData));
        }

        // Stored before any request is issued, because requestGeofences may remove the entry
        // synchronously when its task is null. A second call with the same callback replaces the
        // earlier count.
        pendingCallbacks.put(callback, divided.size());

        for (int i = 0; i < divided.size(); i++) {
            int transition = divided.keyAt(i);
            requestGeofences(geofences, divided.get(transition), transition, callback);
        }
    }

    private void updateGeofences(Collection<SensorReading> geofences,
                                 CallbackHolder<GeofenceResult> callback) {
        LocationError error;

        // A null collection removes everything and a non-empty one removes those ids. An empty
        // collection gets a system-service error. Location off or no client gives
        // service-unavailable. Errors are posted only when a callback exists.
        if (LocationStatus.isLocationEnabled(ContextHolder.getAppContext())
                && geofencingClient != null) {
            if (geofences == null || !geofences.isEmpty()) {
                removeGeofences(geofences, callback);
                return;
            }

            if (callback == null) {
                return;
            }

            error = LocationError.systemService(LocationError.GEOFENCING);
        } else {
            if (callback == null) {
                return;
            }

            error = LocationError.serviceUnavailable(LocationError.GEOFENCING);
        }

        postWith(error, Collections.singletonList(callback));
    }

    private void removeGeofences(Collection<SensorReading> geofences,
                                 CallbackHolder<GeofenceResult> callback) {

        // Reached only after updateGeofences has checked that the client is non-null.
        final GeofenceClient client = geofencingClient;
        final Task<Void> tasks;

        // Null means removing every geofence registered with this manager's PendingIntent instead
        // of a list of ids.
        if (geofences != null) {
            tasks = client.removeGeofencesById(GeofenceUtils.getIds(geofences));
        } else {
            tasks = client.removeGeofences(geofencePendingIntent);
        }

        if (tasks != null) {
            tasks.addOnSuccessListener(new GeofenceRemoveSuccessListener(this, geofences, callback))
                    .addOnFailureListener(new GeofenceErrorListener(this, geofences, callback));
        } else {
            sendGeofenceCallback(geofences, callback, false);
        }
    }

    private boolean allGeofencesValid(@NonNull Collection<SensorReading> geofences) {

        // A null entry, or one GeofenceUtils rejects, fails the whole batch; an empty collection
        // also counts as invalid.
        for (SensorReading reading : geofences) {
            if (reading == null || !GeofenceUtils.isValid(ContextHolder.getAppContext(), reading)) {
                return false;
            }
        }

        return !geofences.isEmpty();
    }

    private boolean isConfigured() {
        // Wakeup permission is decided from the current SDK options together with this manager's
        // ConfigStore.
        return BackgroundWakeupHelper.isWakeupAllowed(
                OptionsManager.getInstance(ContextHolder.getAppContext()).getOptions(), config);
    }

    private Geofence buildGeofence(SensorReading geofence) {
        // Each optional reading field is applied only when non-null. Geofence.Builder.build()
        // throws when the request id, region or transition types are not set.
        final Geofence.Builder builder = new Geofence.Builder()
                .setRequestId(geofence.getSessionId());

        if (geofence.getBatteryLevel() != null) {
            builder.setTransitionTypes(geofence.getBatteryLevel());
        }

        if (geofence.getAccuracy() != null
                && geofence.getAltitude() != null && geofence.getSpeed() != null) {
            // Accuracy, altitude and speed are passed as latitude, longitude and radius, and only
            // when all three are present.
            builder.setCircularRegion(
                    geofence.getAccuracy(),
                    geofence.getAltitude(),
                    geofence.getSpeed().floatValue());
        }

        if (geofence.getNetworkType() != null) {
            builder.setLoiteringDelay(geofence.getNetworkType());
        }

        if (geofence.getTimestamp() != null) {
            // The stored value is an absolute time on the elapsedRealtime clock, turned into a
            // remaining duration. For example, 500000 ms read at 200000 ms gives 300000 ms.
            builder.setExpirationDuration(geofence.getTimestamp() - SystemClock.elapsedRealtime());
        }

        if (geofence.getVolume() != null) {
            builder.setNotificationResponsiveness(geofence.getVolume());
        }

        return builder.build();
    }

    private void startGeofenceUpdate(@NonNull Collection<SensorReading> geofences,
                                     CallbackHolder<GeofenceResult> callback) {
        LocationError error = null;

        // Setup problems (wakeup not allowed, location off, no client) are checked first, so they
        // take precedence and report service-unavailable. Invalid readings report a system-policy
        // error.
        if (!isConfigured()
                || !LocationStatus.isLocationEnabled(ContextHolder.getAppContext())
                || geofencingClient == null) {
            error = LocationError.serviceUnavailable(LocationError.GEOFENCING);
        } else if (!allGeofencesValid(geofences)) {
            error = LocationError.systemPolicy(LocationError.GEOFENCING);
        }

        if (error == null) {
            addGeofences(geofences, callback);
        } else {
            postWith(error, Collections.singletonList(callback));
        }
    }

    public GeofenceManager(Context context, EventBus eventBus, ConfigStore config) {
        super(eventBus);

        ContextHolder.init(context);

        this.config = config;
        this.geofencePendingIntent = LocationIntents.geofenceIntent(ContextHolder.getAppContext());
        this.eventListener =
                new CallbackHolder<>(new BaseListener<GeofenceCommand>(this) {
                    @Override
                    public void onEvent(GeofenceCommand event) {
                        // Every command is ignored while hasPermission is false, and types other
                        // than 1 and 2 are ignored always.
                        if (!hasPermission(GeofenceManager.this)) return;

                        // 1 requests adding geofences, 2 requests removing them
                        switch (event.getType()) {
                            case 1:
                                forwardAddGeofences(GeofenceManager.this,
                                        event.getGeofences(), event.getCallback());
                                break;

                            case 2:
                                processGeofences(GeofenceManager.this,
                                        event.getGeofences(), event.getCallback());
                                break;
                        }
                    }
                });

        this.pendingCallbacks = new HashMap<>();
    }

    @Override
    public void onStop() {
        // Stopping removes every geofence under the shared PendingIntent, with no callback to
        // notify.
        requestClear(null);
    }

    @Override
    public void onPause() {
        // do nothing
    }

    public void requestClear(CallbackHolder<GeofenceResult> callback) {
        // A null collection selects removal of everything.
        updateGeofences(null, callback);
    }

    @Override
    public void register() {
        super.register();
        eventBus.useOwnStream(streamName());
        // Permission is sampled only here, so a grant made later takes effect only on a later
        // register().
        hasPermission = LocationStatus.isLocationAllowed(ContextHolder.getAppContext());
        if (hasPermission) {
            // The client is created inside a posted runnable, so commands handled before it runs
            // see a null client and fail. If wakeup is not allowed, existing geofences are cleared
            // right after the client is set.
            post(new Runnable() {
                @Override
                public void run() {
                    setGeofencingClient(GeofenceManager.this,
                            new GeofenceClient(ContextHolder.getAppContext()));
                    if (!isWakeupAllowed(GeofenceManager.this)) {
                        requestClear(null);
                    }
                }
            });
        }
        eventBus.register(GeofenceCommand.class, eventListener);
    }

    @Override
    public void unregister() {
        eventBus.unregister(GeofenceCommand.class, eventListener);
        release();
    }

    /**
     * Static bridges like this let listener and action classes reach private members.
     */
    public static void notifyGeofenceResult(GeofenceManager geofenceManager,
                                            Collection geofences,
                                            CallbackHolder callback, boolean success) {
        geofenceManager.sendResultCallback(geofences, callback, success);
    }

    public static void forwardAddGeofences(GeofenceManager geofenceManager,
                                           Collection geofences,
                                           CallbackHolder callback) {
        geofenceManager.startGeofenceUpdate(geofences, callback);
    }

    public static boolean hasPermission(GeofenceManager geofenceManager) {
        return geofenceManager.hasPermission;
    }

    public static GeofencingEvent getGeofencingEvent(Intent intent) {
        return GeofencingEvent.fromIntent(intent);
    }

    public static GeofenceClient setGeofencingClient(GeofenceManager geofenceManager,
                                                     GeofenceClient geofencingClient) {
        geofenceManager.geofencingClient = geofencingClient;
        return geofencingClient;
    }

    public static boolean isWakeupAllowed(GeofenceManager geofenceManager) {
        return geofenceManager.isConfigured();
    }

    public static void forwardGeofenceCallback(GeofenceManager geofenceManager,
                                               Collection geofences,
                                               CallbackHolder callback, boolean success) {
        geofenceManager.sendGeofenceCallback(geofences, callback, success);
    }

    public static void processGeofences(GeofenceManager geofenceManager,
                                        Collection geofences,
                                        CallbackHolder callback) {
        geofenceManager.updateGeofences(geofences, callback);
    }

    /**
     * Returns the live map itself, so changes made by callers alter the manager's counts.
     */
    public static Map getPendingCallbacks(GeofenceManager geofenceManager) {
        return geofenceManager.pendingCallbacks;
    }
}
