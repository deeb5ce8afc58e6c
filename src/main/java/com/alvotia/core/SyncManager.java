/*
 * Watches whether location services are on and, when the value changes, stores it and posts a
 * BooleanWrapper on the event bus. A StringKey event schedules a check 500 ms later on the bus
 * stream keyed by this class's name. The check compares the provider's current value with the one
 * saved in the store, so the store holds the last value seen. register must be called for
 * StringKey events to reach the subscription.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class SyncManager implements Feature {
    private static final String TAG = LogTags.classTag(SyncManager.class);
    public static final String className = SyncManager.class.getName();

    private final Store store;
    private final ConnectivityState stateProvider;
    private final TaskCallbacks scheduler;
    private final EventBus eventBus;
    /**
     * Created in the constructor and attached to the bus only by register.
     */
    public EventRegistration<StringKey> subscription;

    /**
     * ContextHolder.init runs first with the builder's context, before the other fields are read.
     */
    private SyncManager(SyncManagerBuilder builder) {
        ContextHolder.init(SyncManagerBuilder.getContext(builder));
        eventBus = SyncManagerBuilder.getEventBus(builder);
        stateProvider = SyncManagerBuilder.getStateProvider(builder);
        scheduler = SyncManagerBuilder.getScheduler(builder);
        store = SyncManagerBuilder.getStore(builder);
        subscription = new EventRegistration<>(
                LogLevel.INFO,
                className,
                new EventListener<StringKey>() {
                    @Override
                    public void onEvent(StringKey event) {
                        // Each event schedules its own check, so several events bring several
                        // checks. A later check finds no change once an earlier one has stored the
                        // value.
                        getEventBus(SyncManager.this).streamForKey(className)
                                .postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                triggerSync(SyncManager.this);
                                            }
                                        },
                                        500,
                                        TimeUnit.MILLISECONDS);
                    }
        });
    }

    public static class SyncManagerBuilder {
        private Context context;
        private ConnectivityState stateProvider;
        private EventBus eventBus;
        private TaskCallbacks scheduler;
        private Store store;

        public SyncManagerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public SyncManagerBuilder setStateProvider(ConnectivityState stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        public SyncManagerBuilder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public SyncManagerBuilder setScheduler(TaskCallbacks scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public SyncManagerBuilder setStore(Store store) {
            this.store = store;
            return this;
        }

        public SyncManager build() {
            return new SyncManager(this);
        }

        public static EventBus getEventBus(SyncManagerBuilder b) {
            return b.eventBus;
        }

        public static Context getContext(SyncManagerBuilder b) {
            return b.context;
        }

        public static ConnectivityState getStateProvider(SyncManagerBuilder b) {
            return b.stateProvider;
        }

        public static TaskCallbacks getScheduler(SyncManagerBuilder b) {
            return b.scheduler;
        }

        public static Store getStore(SyncManagerBuilder b) {
            return b.store;
        }
    }

    public static EventBus getEventBus(SyncManager mgr) {
        return mgr.eventBus;
    }

    /**
     * Calls equals on the new value, so the provider must not return null, while a null stored
     * value counts as a change. Example: stored null and current true stores true and posts;
     * stored true and current true does nothing.
     */
    private void syncEnabledState() {
        Boolean lastValue = store.getEnabled();
        final Boolean value = stateProvider.isLocationServicesEnabled();
        if (!value.equals(lastValue)) {
            final BooleanWrapper wrapper = new BooleanWrapper(value);
            // Stores the value before the post is handed off, so a second check that runs before
            // the post still sees the new value and does not post again.
            store.setEnabled(value);
            // The scheduler's startOrDefer receives the value and the post, and decides when the
            // post runs.
            scheduler.startOrDefer(value, new Runnable() {
                @Override
                public void run() {
                    getEventBus(SyncManager.this).post(wrapper);
                }
            });
        }
    }

    /**
     * Static entry point used by the delayed runnable in the subscription.
     */
    public static void triggerSync(SyncManager mgr) {
        mgr.syncEnabledState();
    }

    @Override
    public void register() {
        eventBus.register(StringKey.class, subscription);
    }
}
