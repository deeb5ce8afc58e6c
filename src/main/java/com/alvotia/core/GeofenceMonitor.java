/*
 * Watches geofence events and, for the first context it receives while idle, asks the API client
 * for zone data on the background executor. It checks the result's region id against the consent
 * manager's granted providers. When that changes whether the device counts as inside, it stores
 * the new state, publishes it as a BooleanFlag, and pushes it to location tracking and consent
 * settings. A counter of requests in flight decides when the monitor clears its context and
 * resets: after the last request, or directly in onStop. onStart registers the listener and
 * restores the inside flag from storage.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

public class GeofenceMonitor extends LifecycleComponent {
    private static final String TAG = LogTags.classTag(GeofenceMonitor.class);

    private final ApiClient apiClient;

    // Number of zone requests still in flight
    private final AtomicInteger inFlight;

    private final ConsentManager consentManager;
    /**
     * Last known inside state; restored from presenceStore in onStart and changed only when a
     * result differs from it.
     */
    public boolean inside;
    /**
     * Non-null while a zone request cycle runs; activate ignores new contexts until it is cleared.
     */
    public ContextData activeConfig;
    public LimitedModeStore presenceStore;
    public CallbackHolder<GeofenceEvent> listener;

    /**
     * Increments the counter before scheduling, so onStop cannot see zero while the request is
     * pending; the success and error paths both decrement it first.
     */
    private void fetchZones(@NonNull final ContextData config) {
        inFlight.incrementAndGet();
        Dispatcher
                .get()
                .on(ExecutorType.getBackgroundExecutor())
                .supply(new VoidTask2<Completion>() {
                    @Override
                    public Completion compute() {
                        return apiClient.fetchZones(config.getLatitude(), config.getLongitude());
                    }
                })
                .then(new VoidFunction<Completion>() {
                    @Override
                    public void accept(Completion value) {
                        onRequestDone();
                        applyResult(value);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(Throwable t) {
                        onRequestDone();
                        // Errors go to the component's uncaught-exception handler after the
                        // counter is released.
                        uncaughtException(Thread.currentThread(), t);
                    }
                })
                .start();
    }

    /**
     * Only the request that brings the count to zero queues the reset, and the reset runs only
     * while the component is active.
     */
    private void onRequestDone() {
        if (inFlight.decrementAndGet() == 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (isActive()) {
                        activeConfig = null;
                        completeReset();
                    }
                }
            });
        }
    }

    private void applyResult(final Completion result) {
        post(new Runnable() {
            @Override
            public void run() {
                // Ignores null responses and results that arrive after the cycle was cleared.
                if (activeConfig == null || result == null) return;

                // Example: inside is false and the region id is among the granted providers, so
                // active is true. inside becomes true, limited mode is stored true, a true flag is
                // sent, and tracking and consent-denied are both set true. A second identical
                // result returns at the equality check.
                final boolean active = consentManager
                        .getGrantedProviders()
                        .contains(result.getRegionId());

                if (active == inside) return;
                else inside = active;

                presenceStore.setLimitedMode(inside);

                final BooleanFlag flag = new BooleanFlag(inside);
                handleEvent(flag);

                OptionsManager.getInstance(ContextHolder.getAppContext()).setLocationTracking(inside);
                consentManager.setConsentDenied(inside);

            }
        });
    }

    /**
     * Ignores a null context; while activeConfig is set, later contexts are dropped rather than
     * queued.
     */
    private void activate(ContextData config) {
        if (config == null) return;

        if (activeConfig == null) {
            this.activeConfig = config;
            fetchZones(config);
        }
    }

    /**
     * build() does not check apiClient or consentManager, but fetchZones and applyResult
     * dereference them.
     */
    public static class Builder {
        private final EventBus eventBus;
        private final Context context;
        private ApiClient apiClient;
        private ConsentManager consentManager;

        public Builder(Context context, EventBus bus) {
            this.context = context;
            this.eventBus = bus;
        }

        public Builder setConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder setApiClient(ApiClient client) {
            this.apiClient = client;
            return this;
        }

        public GeofenceMonitor build() {
            return new GeofenceMonitor(this);
        }

    }

    private GeofenceMonitor(Builder builder) {
        super(builder.eventBus);
        ContextHolder.init(builder.context);
        inFlight = new AtomicInteger();
        presenceStore = new LimitedModeStore(builder.context);
        apiClient = builder.apiClient;
        consentManager = builder.consentManager;
        // Errors from the geofence callback are ignored; only events carrying a context start a
        // fetch.
        this.listener = new CallbackHolder<>(new GeofenceCallback(this) {

            @Override
            public void onEvent(GeofenceEvent event) {
                activate(event.getContextData());
            }

            @Override
            public void onError(LocationError errorEvent) {
                //no-op
            }
        });
    }

    @Override
    public void onStop() {
        activeConfig = null;
        eventBus.unregister(GeofenceEvent.class, listener);

        if (inFlight.get() == 0) {
            activeConfig = null;
            completeReset();
        }
    }

    @Override
    public void onResume() {
        //no op
    }

    @Override
    public void onPause() {
        //no op
    }

    @Override
    public void onInitialize() {
        if (activeConfig == null) {
            post(TaggedProvider.fromSecondary(listener));
        }
    }

    @Override
    public void onStart() {
        // Reads the stored inside state after registering, so applyResult compares against the
        // persisted value.
        super.onStart();
        eventBus.register(GeofenceEvent.class, listener);
        this.inside = presenceStore.isLimitedMode();
    }

}
