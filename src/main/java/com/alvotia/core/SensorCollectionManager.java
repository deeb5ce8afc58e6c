/*
 * Coordinates activity-recognition work that arrives over an EventBus: one-shot result requests
 * (DeviceEvent2), transition subscriptions (Subscription) and raw results from the system
 * (BundleKey). A result request is answered from the cached lastResult if it is recent enough.
 * Otherwise the callback is queued in pendingCallbacks while the collector requests updates and a
 * ScheduledTask2 waits to time out, and the first result or error goes to every queued callback
 * before the state resets. Transition subscriptions build up in pendingSensors, which is persisted
 * through TransitionStore and re-registered with the collector on each change. Collector callbacks
 * are re-posted through enqueue rather than run directly, and onCreate must run before anything
 * else because it registers the handlers.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SensorCollectionManager extends LifecycleComponent {
    private static final String TAG = LogTags.classTag(SensorCollectionManager.class);
    /**
     * Passed to collector.requestUpdates when a fresh result is needed.
     */
    public static final long MAX_AGE_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Timeout used when the settings hold no ACTIVITY_RECOGNITION_TIMEOUT value.
     */
    private static final long DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    /**
     * A result at t=0 is reused for a request at t=120000; a request at t=200000 is more than
     * 180000 ms later and starts a new collection.
     */
    private static final long RETRY_MS = TimeUnit.MINUTES.toMillis(3);

    private static final boolean DEBUG_ENABLED = true;

    /**
     * Set both the clock and the store before build, because timestamp checks, isEnabled and
     * getDelayMs dereference them without a null check.
     */
    public static class Builder {
        private final Context context;
        private final EventBus eventBus;

        private Clock clock;
        private ConfigStore store;

        public Builder(Context context, EventBus eventBus) {
            this.context = context;
            this.eventBus = eventBus;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setStore(ConfigStore store) {
            this.store = store;
            return this;
        }

        public SensorCollectionManager build() {
            return new SensorCollectionManager(this);
        }
    }

    private final ConfigStore settings;
    private final Clock clock;

    public TransitionStore storage;
    /**
     * Transitions currently subscribed; restored from storage in onCreate and saved after every
     * change.
     */
    public Set<IntPair> pendingSensors;
    /**
     * Callers waiting for a one-shot result; emptied whenever a result, timeout or error is
     * dispatched.
     */
    public Set<CallbackHolder<TimedValue>> pendingCallbacks;
    /**
     * Subscribers waiting to learn whether the collector registration of transitions succeeded.
     */
    public Set<CallbackHolder<BackoffPolicy>> pendingListeners;

    public ScheduledTask2 pendingTask;
    /**
     * True while an update request and its timeout are outstanding, so further requests only join
     * pendingCallbacks instead of starting a second collection.
     */
    public boolean syncScheduled;
    public boolean started;

    public TimedValue lastResult;

    public ActivityRecognitionManager collector;
    public MessageParser parser;

    public CallbackHolder<BundleKey> locationHandler;
    public CallbackHolder<DeviceEvent2> deviceHandler;
    public CallbackHolder<Subscription> sensorHandler;

    public ActivityRecognitionManager.ActivityListener collectorListener;

    private SensorCollectionManager(Builder builder) {
        super(builder.eventBus);

        ContextHolder.init(builder.context);

        pendingSensors = new HashSet<>();
        pendingCallbacks = new HashSet<>();
        pendingListeners = new HashSet<>();
        clock = builder.clock;
        settings = builder.store;

        storage = new TransitionStore(builder.context);
        collector = new ActivityRecognitionManager(builder.context);
        parser = new MessageParser();
        locationHandler = new CallbackHolder<>(new BaseListener<BundleKey>(this) {
            @Override
            public void onEvent(BundleKey event) {
                handleAction(event.getKey(), event.getBundle());
            }
        });

        deviceHandler = new CallbackHolder<>(new BaseListener<DeviceEvent2>(this) {
            @Override
            public void onEvent(DeviceEvent2 event) {
                requestData(event.getCallback());
            }
        });

        sensorHandler = new CallbackHolder<>(new BaseListener<Subscription>(this) {
            @Override
            public void onEvent(Subscription event) {
                // Version 1 adds transitions, version 2 removes them, and any other version is
                // ignored.
                switch (event.getVersion()) {
                    case 1: {
                        addSensors(event.getListeners(), event.getPayload());
                        break;
                    }
                    case 2: {
                        removeSensors(event.getListeners(), event.getPayload());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        collectorListener = new ActivityRecognitionManager.ActivityListener() {
            @Override
            public void onTransitionsRegistered() {
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        pendingListeners.clear();
                    }
                });
            }

            @Override
            public void onTransitionsFailed(final Set<IntPair> failed) {
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        LocationError error = LocationError.serviceUnavailable(LocationError.ACTIVITY_RECOGNITION);
                        // A copy is passed so the clear that follows cannot change the collection
                        // given to dispatch.
                        dispatch(error, new HashSet<>(pendingListeners));
                        pendingListeners.clear();
                        pendingSensors.removeAll(failed);
                        storage.saveTransitions(pendingSensors);
                    }
                });
            }

            @Override
            public void onUnavailable() {
                // The collector cannot deliver results, so every one-shot request still waiting is
                // failed.
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        syncScheduled = false;
                        LocationError error = LocationError.serviceUnavailable(LocationError.ACTIVITY_RECOGNITION);
                        dispatch(error, new HashSet<>(pendingCallbacks));
                        resetState();
                    }
                });
            }

            @Override
            public void onUpdatesRequested() {
            }
        };
    }

    /**
     * Cancels the timeout and empties pendingCallbacks, so the next request can start a new
     * collection. lastResult and the transition sets are left unchanged.
     */
    private void resetState() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        pendingCallbacks.clear();
        syncScheduled = false;
    }

    @Override
    public void onStop() {
        // Stops one-shot updates only; transition subscriptions stay registered.
        collector.removeUpdates();
        resetState();
    }

    @Override
    public void onStart() {
        if (isEnabled()) {
            started = true;
        }
    }

    @Override
    public void onReset() {
        // Undoes onCreate: it unregisters the handlers, stops the collector and drops all state
        // including the cache. completeReset runs last, after this cleanup.
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        eventBus.unregister(BundleKey.class, locationHandler);
        eventBus.unregister(DeviceEvent2.class, deviceHandler);
        eventBus.unregister(Subscription.class, sensorHandler);
        collector.stopUpdates();

        pendingSensors.clear();
        pendingListeners.clear();
        pendingCallbacks.clear();

        lastResult = null;

        syncScheduled = false;
        started = false;

        completeReset();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The component's own stream must exist before streamForKey is used below.
        eventBus.useOwnStream(getComponentKey());
        collector.setListener(collectorListener);
        eventBus.register(BundleKey.class, locationHandler);
        eventBus.register(DeviceEvent2.class, deviceHandler);
        eventBus.register(Subscription.class, sensorHandler);
        // Replaces the empty set from the constructor with the transitions persisted in an earlier
        // run.
        pendingSensors = storage.getTransitions();

        if (isEnabled()) {
            execute(new Runnable() {
                @Override
                public void run() {
                    collector.initialize(eventBus.streamForKey(getComponentKey()));

                    // When background wakeups are not allowed, any updates or transitions that may
                    // still be registered are removed right after initialization.
                    if (!isDataAllowed()) {
                        collector.removeUpdates();
                        collector.removeTransitions();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // started guards against initializing the collector more than once.
        if (!started && isEnabled()) {
            collector.initialize(eventBus.streamForKey(getComponentKey()));
            started = true;
        }
    }

    private void handleAction(String action, Bundle data) {
        if (action.equals(Actions.ActivityRecognition.resultAction())) {
            // Results that arrive while the cache is still within RETRY_MS are ignored, matching
            // the reuse window in requestData.
            if (lastResult == null || clock.now() - lastResult.getTimestamp() > RETRY_MS) {
                Context context = ContextHolder.getAppContext();
                LocationRequestConfig payload = parser.parseActivityResult(context, action, data);

                if (payload != null) {
                    storeResult(payload);
                }
            }
        } else if (action.equals(Actions.ActivityRecognition.transitionAction())) {
            Context context = ContextHolder.getAppContext();
            BackoffPolicy transition = parser.parseTransitionEvent(context, clock, action, data);

            if (transition != null) {
                publish(transition);
            }
        }
    }

    /**
     * The timeout is cancelled before dispatch, so it cannot send a second answer to the same
     * callbacks.
     */
    private void storeResult(@NonNull LocationRequestConfig result) {
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        lastResult = new TimedValue(result, clock.now());
        dispatch(lastResult, new HashSet<>(pendingCallbacks));
        collector.removeUpdates();
        resetState();
    }

    /**
     * When the cache is stale or empty, the listener is queued. Only the first request starts
     * collection; later ones wait for the same result or timeout.
     */
    private void requestData(CallbackHolder<TimedValue> listener) {
        long now = clock.now();

        if (lastResult == null || now - lastResult.getTimestamp() > RETRY_MS) {
            pendingCallbacks.add(listener);

            if (isEnabled() && isDataAllowed()) {
                if (!syncScheduled) {
                    // If requestUpdates returns false, no timeout is scheduled, and the listener
                    // stays queued until a later request, result or unavailability event clears
                    // pendingCallbacks.
                    if (collector.requestUpdates(MAX_AGE_MS)) {
                        syncScheduled = true;
                        // answers the pending callbacks with a timeout if no result arrives in time
                        ScanTask task = new ScanTask() {
                            @Override
                            public void onTimeout() {
                                enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        collector.removeUpdates();
                                        LocationError error = LocationError.timeout(LocationError.ACTIVITY_RECOGNITION);
                                        dispatch(error, new HashSet<>(pendingCallbacks));
                                        resetState();
                                    }
                                });
                            }
                        };

                        pendingTask = new ScheduledTask2(eventBus.streamForKey(getComponentKey()), task);
                        pendingTask.schedule(getDelayMs());
                    }
                }
            } else {
                // Every queued callback is failed here, including any queued by earlier requests.
                LocationError error = LocationError.serviceUnavailable(LocationError.ACTIVITY_RECOGNITION);
                dispatch(error, new HashSet<>(pendingCallbacks));
                resetState();
            }
        } else {
            // A fresh cached result goes only to this listener and does not touch the queue.
            dispatch(lastResult, Collections.singletonList(listener));
        }
    }

    /**
     * callback may be null, in which case the request only changes the subscribed set.
     */
    private void addSensors(Set<IntPair> request, CallbackHolder<BackoffPolicy> callback) {
        if (callback != null) {
            pendingListeners.add(callback);
        }

        if (isEnabled() && isDataAllowed()) {
            pendingSensors.addAll(request);
            storage.saveTransitions(pendingSensors);

            if (!pendingSensors.isEmpty()) {
                collector.requestTransitions(pendingSensors, parser);
            } else {
                // Reached only when both the request and the existing set are empty. The listeners
                // are notified but stay in pendingListeners.
                dispatch(LocationError.systemPolicy(LocationError.ACTIVITY_RECOGNITION), new HashSet<>(pendingListeners));
            }
        } else {
            LocationError error = LocationError.serviceUnavailable(LocationError.ACTIVITY_RECOGNITION);
            dispatch(error, new HashSet<>(pendingListeners));
            pendingListeners.clear();
            pendingSensors.clear();
            storage.saveTransitions(pendingSensors);
        }
    }

    /**
     * The callback is removed from pendingListeners in both branches, after the subscribed set has
     * been updated.
     */
    private void removeSensors(Set<IntPair> request, CallbackHolder<BackoffPolicy> callback) {
        if (isEnabled()) {
            pendingSensors.removeAll(request);
            storage.saveTransitions(pendingSensors);

            if (pendingSensors.isEmpty()) {
                collector.removeTransitions();
            } else {
                collector.requestTransitions(pendingSensors, parser);
            }
        } else {
            LocationError error = LocationError.serviceUnavailable(LocationError.ACTIVITY_RECOGNITION);
            dispatch(error, new HashSet<>(Collections.singletonList(callback)));
            pendingListeners.clear();
            pendingSensors.clear();
            storage.saveTransitions(pendingSensors);
        }

        if (callback != null) {
            pendingListeners.remove(callback);
        }
    }

    private boolean isDataAllowed() {
        com.alvotia.AlvotiaOptions options = OptionsManager.getInstance(ContextHolder.getAppContext()).getOptions();
        // Combines the global options with this component's settings to decide whether background
        // collection may run.
        return BackgroundWakeupHelper.isWakeupAllowed(options, settings);
    }

    private long getDelayMs() {
        // The stored timeout in milliseconds overrides the 15 s default.
        return settings.getLong(ConfigKeys.ACTIVITY_RECOGNITION_TIMEOUT, DELAY_MS);
    }

    private boolean isEnabled() {
        // Collection counts as enabled unless the setting is explicitly false.
        return settings.getBoolean(ConfigKeys.ACTIVITY_RECOGNITION_ENABLED, true);
    }
}
