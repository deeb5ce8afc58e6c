/*
 * Listens for LocationEvent on an event bus. For each event that carries a payload, it applies the
 * payload to the configuration store, tells the session component about the change, records the
 * payload's end time in the clock store, refreshes the tracking-enabled preference and posts a
 * ConfigEvent. Instances come only from the Builder, and any collaborator left unset stays null.
 * No event reaches handleEvent until subscribe has registered the listener that the constructor
 * builds.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class LocationTracker implements Startable {
    /**
     * Fallback for TRACKING_ENABLED, used when the configuration holds no value for that key.
     */
    private static final boolean ENABLED = true;
    /**
     * Built once per tracker and tied to the CONFIGURATION step under this class's simple name;
     * subscribe hands this same object to the bus.
     */
    public final EventRegistration<LocationEvent> subscriber;

    private final ConfigStore config;
    private final Clock store;
    private final EventBus eventBus;
    private final ClientComponent sessionTracker;
    private final PreferencesStore preferences;

    private LocationTracker(Builder builder) {
        this.config = builder.config;
        this.eventBus = builder.eventBus;
        this.store = builder.store;
        this.preferences = builder.preferences;
        this.sessionTracker = builder.sessionTracker;
        this.subscriber = new EventRegistration<>(
                SdkSteps.CONFIGURATION,
                LocationTracker.class.getSimpleName(),
                new EventListener<LocationEvent>() {
                    @Override
                    public void onEvent(LocationEvent event) {
                        // An event without a payload is dropped, so the configuration, the
                        // timestamp and the enabled flag stay as they were and no ConfigEvent is
                        // posted.
                        if (event == null || event.getPayload() == null) return;
                        handleEvent(event.getPayload());
                    }
                });
    }

    private void refreshEnabledState() {
        preferences.setEnabled(config.getBoolean(ConfigKeys.TRACKING_ENABLED, ENABLED));
    }

    private void storeTimestamp(long time) {
        this.store.setTime(time);
    }

    /**
     * The configuration is updated first so that onConfigChanged and refreshEnabledState read the
     * new values, and ConfigEvent is posted last so that its listeners see the stored end time and
     * the refreshed flag.
     */
    private void handleEvent(@NonNull TimedPayload payload) {
        config.update(payload);
        sessionTracker.onConfigChanged(this.config);
        storeTimestamp(payload.getEndTime());
        refreshEnabledState();
        eventBus.post(new ConfigEvent());
    }

    @Override
    public void subscribe() {
        eventBus.register(LocationEvent.class, subscriber);
    }

    public static class Builder {
        private ConfigStore config;
        private EventBus eventBus;
        private Clock store;
        private PreferencesStore preferences;
        private ClientComponent sessionTracker;

        public LocationTracker build() {
            return new LocationTracker(this);
        }

        public Builder setConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setStore(Clock store) {
            this.store = store;
            return this;
        }

        public Builder setPreferences(PreferencesStore preferences) {
            this.preferences = preferences;
            return this;
        }

        public Builder setSessionTracker(ClientComponent sessionTracker) {
            this.sessionTracker = sessionTracker;
            return this;
        }

        /**
         * These static helpers read a builder's current fields without building a tracker; unset
         * fields return null.
         */
        public static EventBus getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static ConfigStore getConfig(Builder builder) {
            return builder.config;
        }

        public static ClientComponent getSessionTracker(Builder builder) {
            return builder.sessionTracker;
        }

        public static Clock getStore(Builder builder) {
            return builder.store;
        }

        public static PreferencesStore getPreferences(Builder builder) {
            return builder.preferences;
        }
    }
}
