package com.alvotia.core;

import java.util.concurrent.TimeUnit;

public class AppStateTracker implements Startable {

    private final TaskScheduler2 scheduler;
    private final EventBus eventBus;
    private final StateProvider stateProvider;
    private final ConfigStore config;
    private static final boolean ENABLED = true;
    private static final long DEFAULT_DELAY_MS = TimeUnit.MINUTES.toMillis(30L);

    public EventRegistration<LocationModeEvent> foregroundListener;

    public static class Builder {
        private EventBus eventBus;
        private TaskScheduler2 scheduler;
        private StateProvider stateProvider;
        private ConfigStore config;

        public Builder setStateProvider(StateProvider stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        public Builder setScheduler(TaskScheduler2 scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        public AppStateTracker build() {
            return new AppStateTracker(this);
        }
    }

    private AppStateTracker(Builder builder) {
        this.eventBus = builder.eventBus;
        this.scheduler = builder.scheduler;
        this.stateProvider = builder.stateProvider;
        this.config = builder.config;

        this.foregroundListener = new EventRegistration<>(LogLevel.DEFAULT, Startable.class.getSimpleName(), new EventListener<LocationModeEvent>() {
            @Override
            public void onEvent(LocationModeEvent event) {
                onStateChanged(event);
            }
        });
    }

    @Override
    public void start() {
        eventBus.register(LocationModeEvent.class, foregroundListener);

        String state = stateProvider.getState();
        if (state == null) {
            state = "BACKGROUND";
        }

        onStateChanged(new LocationModeEvent(state));
    }

    public void onStateChanged(LocationModeEvent event) {
        final boolean enabled = config.getBoolean(StringConstants11.stringConstant004, ENABLED);
        final boolean isForeground = event.getState().equals("FOREGROUND");
        final long postDisplayCaptureDelayMillis = config.getLong(StringConstants11.stringConstant005, DEFAULT_DELAY_MS);

        if (enabled && isForeground) {
            scheduler.schedule("foreground", null, postDisplayCaptureDelayMillis);
        }
    }
}
