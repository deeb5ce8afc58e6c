/*
 * Builds a ScreenTracker that turns foreground changes into LocationModeEvents on the EventBus.
 * The tracker's init does this only when screen tracking is enabled and the app context is an
 * Application. In that case it sets a listener on the LifecycleTracker and then registers the
 * tracker for activity lifecycle callbacks. The event carries FOREGROUND only when the app entered
 * the foreground while the screen is on, and BACKGROUND otherwise. Nothing happens until init is
 * called on the built tracker.
 */
package com.alvotia.core;

import android.app.Application;
import android.content.Context;

/** Builds the ScreenTracker: with screen tracking on, foreground changes become LocationModeEvents on the bus. */
public final class ScreenTrackers {
    public static final String FOREGROUND = "FOREGROUND";
    public static final String BACKGROUND = "BACKGROUND";

    private ScreenTrackers() {
    }

    public static class Builder {
        private Context context;
        private LifecycleTracker lifecycleTracker;
        private Clock clock;
        private ConfigStore config;
        private ScreenMonitor screenMonitor;
        private boolean screenTrackingEnabled;
        private EventBus eventBus;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLifecycleTracker(LifecycleTracker lifecycleTracker) {
            this.lifecycleTracker = lifecycleTracker;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setConfig(ConfigStore config) {
            this.config = config;
            return this;
        }

        public Builder setScreenMonitor(ScreenMonitor screenMonitor) {
            this.screenMonitor = screenMonitor;
            return this;
        }

        public Builder setScreenTrackingEnabled(boolean screenTrackingEnabled) {
            this.screenTrackingEnabled = screenTrackingEnabled;
            return this;
        }

        public Builder setEventBus(EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public ScreenTracker build() {
            // The anonymous tracker reads the builder's fields when init runs, not at build time,
            // so setters called after build still take effect.
            final Builder builder = this;
            return new ScreenTracker() {
                @Override
                public void init() {
                    // Without an Application there is nowhere to register activity callbacks, so
                    // init returns and no events are ever posted.
                    if (!builder.screenTrackingEnabled
                            || !(builder.context.getApplicationContext() instanceof Application)) {
                        return;
                    }
                    // The listener is set before the tracker is registered, so the first lifecycle
                    // callback already has somewhere to report.
                    builder.lifecycleTracker.setListener(new LifecycleTracker.Listener() {
                        @Override
                        public void onForegroundChanged(boolean inForeground) {
                            // Example: if the app comes to the foreground while the screen is off,
                            // BACKGROUND is posted.
                            builder.eventBus.post(new LocationModeEvent(
                                    inForeground && builder.screenMonitor.isScreenOn() ? FOREGROUND : BACKGROUND));
                        }
                    });
                    ((Application) builder.context.getApplicationContext())
                            .registerActivityLifecycleCallbacks(builder.lifecycleTracker);
                }
            };
        }
    }
}
