/*
 * Decides which listener sets to request, and at what priority, from signals that arrive on a
 * shared event bus. The Builder supplies the collaborators, and the constructor wraps one listener
 * per signal type in a callback holder. onCreate registers those holders on the bus and starts the
 * component, and onDetach removes them again. Each signal either refreshes the request policy,
 * posts a timed event or updates the config. When tracking is switched off by remote config, lacks
 * consent or has no network, most paths fall back to onStart, which requests every source at
 * priority 2.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class ActivityMonitor extends LifecycleComponent {
    private static final String TAG = LogTags.classTag(ActivityMonitor.class);

    private final Clock clock;
    private final ConsentManager consentManager;
    private final DeviceSignals sensorSource;
    private final ConfigStore remoteConfig;
    private final ConnectivityState connectivity;
    /**
     * Each holder wraps a listener bound to this monitor. onCreate registers it under the bus
     * event class it handles, and onDetach unregisters it.
     */
    public CallbackHolder<TimeRange> locationSignals;
    public CallbackHolder<SensorUpdate> appEvents;
    public CallbackHolder<BackoffPolicy> activitySignals;
    public CallbackHolder<BooleanFlag> screenSignals;
    public CallbackHolder<BooleanWrapper> sessionSignals;
    /**
     * Starts as the parsed remote model, or a default one, and is replaced only when updateConfig
     * receives a config that is not equal to it.
     */
    public Config2 config;

    private ActivityMonitor(Builder builder) {
        super(builder.eventBus);
        ContextHolder.init(builder.context);
        this.clock = builder.clock;
        this.consentManager = builder.consentManager;
        this.sensorSource = builder.sensorSource;
        this.connectivity = builder.connectivity;
        this.remoteConfig = builder.remoteConfig;
        // Must run after remoteConfig is assigned, because loadConfig reads from it.
        this.config = loadConfig();

        locationSignals = new CallbackHolder<>(new BaseListener<TimeRange>(this) {
            @Override
            public void onChanged(TimeRange object) {
                // Uses the end of the received range as the movement sample, but only while
                // tracking is active. Otherwise the range is ignored.
                if (isTrackingActiveOf(ActivityMonitor.this)) {
                    applyPolicyTo(ActivityMonitor.this, object.getEnd());
                }
            }
        });

        appEvents = new CallbackHolder<>(new BaseListener<SensorUpdate>(this) {
            @Override
            public void onChanged(SensorUpdate object) {
                // The update is cast to a config wrapper and its value handed to updateConfig,
                // which does nothing when the value equals the current config.
                applyConfigTo(ActivityMonitor.this, ((ValueWrapper<Config2>) object).getValue());
            }
        });

        activitySignals = new CallbackHolder<>(new BaseListener<BackoffPolicy>(this) {
            @Override
            public void onChanged(BackoffPolicy object) {
                if (isTrackingActiveOf(ActivityMonitor.this)) {
                    // The event key is fixed, its priority is taken from the policy's maximum
                    // retries and its timestamp is read from the injected clock at arrival time.
                    TimedEventKey event = new TimedEventKey.Builder()
                            .withKey("activity_transition")
                            .withPriority(object.getMaxRetries())
                            .withTimestamp(clockOf(ActivityMonitor.this).now())
                            .build();

                    applyEventTo(ActivityMonitor.this, event);
                }
            }
        });

        screenSignals = new CallbackHolder<>(new BaseListener<BooleanFlag>(this) {
            @Override
            public void onChanged(BooleanFlag object) {
                triggerRefresh(ActivityMonitor.this);
            }
        });

        sessionSignals = new CallbackHolder<>(new BaseListener<BooleanWrapper>(this) {
            @Override
            public void onChanged(BooleanWrapper object) {
                // Requests all sources when tracking is inactive or the received flag is false.
                // Only an active tracker receiving true leaves things unchanged.
                if (!isTrackingActiveOf(ActivityMonitor.this) || !object.getValue()) {
                    ActivityMonitor.this.onStart();
                }
            }
        });
    }

    /**
     * While tracking is active, this re-applies the policy to the end of the current sensor range,
     * and a null range does nothing. While inactive, it falls back to requesting all sources.
     */
    private void refreshSnapshot() {
        if (isTrackingActive()) {
            TimeRange data = sensorSource.getRange();

            if (data != null) {
                this.applyPolicy(data.getEnd());
            }
        } else {
            onStart();
        }
    }

    /**
     * Static entry point used by the screen listener to run refreshSnapshot on the given monitor.
     */
    public static void triggerRefresh(ActivityMonitor x) {
        x.refreshSnapshot();
    }

    private boolean isConnected() {
        return connectivity.hasNetworkAccess();
    }

    public static Clock clockOf(ActivityMonitor x) {
        return x.clock;
    }

    /**
     * Posts one subscription carrying the priority, the listener set and the activity holder as
     * payload, so the resulting updates reach activitySignals.
     */
    private void scheduleRequest(int priority, Set<IntPair> listeners) {
        post(new Subscription.Builder(priority)
                .setListeners(listeners)
                .setPayload(activitySignals).build());
    }

    public static void applyConfigTo(ActivityMonitor x, Config2 object) {
        x.updateConfig(object);
    }

    public static void applyEventTo(ActivityMonitor x, Event object) {
        x.post(object);
    }

    public static void applyPolicyTo(ActivityMonitor x, MovementSample data) {
        x.applyPolicy(data);
    }

    /**
     * Only a config that differs from the current one triggers work. It is stored first, then the
     * policy is re-applied (or all sources are requested) exactly as in refreshSnapshot.
     */
    private void updateConfig(Config2 config) {
        if (!this.config.equals(config)) {
            this.config = config;

            if (isTrackingActive()) {
                final TimeRange data = sensorSource.getRange();

                if (data != null) {
                    applyPolicy(data.getEnd());
                }
            } else {
                onStart();
            }
        }
    }

    /**
     * Gated by a remote flag that defaults to true. A transit or unknown sample gets set one at
     * priority 2 and set two at priority 1. A stationary sample gets the reverse. Any other sample
     * posts nothing.
     */
    private void applyPolicy(@NonNull MovementSample sample) {
        if (remoteConfig.getBoolean(StringConstants11.stringConstant150, true)) {
            if (sample.isTransit() || sample.isUnknown()) {
                scheduleRequest(2, remoteConfig.getStringSet(StringConstants11.stringConstant151, Config2.DEFAULT_SET_ONE));
                scheduleRequest(1, remoteConfig.getStringSet(StringConstants11.stringConstant152, Config2.DEFAULT_SET_TWO));
            } else if (sample.isStationary()) {
                scheduleRequest(2, remoteConfig.getStringSet(StringConstants11.stringConstant152, Config2.DEFAULT_SET_TWO));
                scheduleRequest(1, remoteConfig.getStringSet(StringConstants11.stringConstant151, Config2.DEFAULT_SET_ONE));
            }
        }
    }

    /**
     * Each condition short-circuits in order, so consent is read only when the remote flag is on,
     * and connectivity only when consent holds.
     */
    private boolean isTrackingActive() {
        return remoteConfig.getBoolean(StringConstants11.stringConstant136, true)
                && consentManager.hasConsentState() && isConnected();
    }

    public static boolean isTrackingActiveOf(ActivityMonitor x) {
        return x.isTrackingActive();
    }

    /**
     * Falls back to a default Config2 when parsing yields null, so config is non-null after
     * construction.
     */
    @NonNull
    private Config2 loadConfig() {
        Config2 config = EventBatch.parseModel(remoteConfig);
        return config == null ? new Config2() : config;
    }

    /**
     * Merges both remote sets into one HashSet, so a listener present in both is requested once,
     * at priority 2.
     */
    private void requestAllSources() {
        Set<IntPair> listeners = new HashSet<>(
                remoteConfig.getStringSet(StringConstants11.stringConstant151, Config2.DEFAULT_SET_ONE));
        listeners.addAll(remoteConfig.getStringSet(StringConstants11.stringConstant152, Config2.DEFAULT_SET_TWO));
        scheduleRequest(2, listeners);
    }

    @Override
    public void onStart() {
        requestAllSources();
    }

    /**
     * Stopping re-requests all sources only when tracking is inactive; an active tracker posts
     * nothing here.
     */
    @Override
    public void onStop() {
        if (!isTrackingActive()) {
            onStart();
        }
    }

    @Override
    public void onCreate() {
        // All five holders are registered before the inherited start() runs, so signals posted
        // during start already reach them.
        eventBus.register(ValueWrapper.class, appEvents);
        eventBus.register(TimeRange.class, locationSignals);
        eventBus.register(BackoffPolicy.class, activitySignals);
        eventBus.register(BooleanFlag.class, screenSignals);
        eventBus.register(BooleanWrapper.class, sessionSignals);

        start();
    }

    @Override
    public void onDetach() {
        // Runs the parent's detach first, then removes each holder from the same event class it
        // was registered under in onCreate.
        super.onDetach();

        eventBus.unregister(ValueWrapper.class, appEvents);
        eventBus.unregister(TimeRange.class, locationSignals);
        eventBus.unregister(BackoffPolicy.class, activitySignals);
        eventBus.unregister(BooleanFlag.class, screenSignals);
        eventBus.unregister(BooleanWrapper.class, sessionSignals);
    }

    private static final boolean verboseLogging = true;

    private static final boolean allowUpdates = true;

    /**
     * The context and bus are required by the constructor; every other collaborator stays null
     * unless its with-method is called. build() hands the builder to the private monitor
     * constructor.
     */
    public static class Builder {
        private final Context context;
        private final EventBus eventBus;
        private Clock clock;
        private ConsentManager consentManager;
        private DeviceSignals sensorSource;
        private ConnectivityState connectivity;
        private ConfigStore remoteConfig;

        public Builder(Context context, EventBus eventBus) {
            this.context = context;
            this.eventBus = eventBus;
        }

        /**
         * Static readers of the builder's fields, each returning the stored reference as is.
         */
        public static Context contextOf(Builder x) {
            return x.context;
        }

        public static EventBus eventBusOf(Builder x) {
            return x.eventBus;
        }

        public static Clock clockOf(Builder x) {
            return x.clock;
        }

        public static ConsentManager consentManagerOf(Builder x) {
            return x.consentManager;
        }

        public static ConnectivityState connectivityOf(Builder x) {
            return x.connectivity;
        }

        public static ConfigStore remoteConfigOf(Builder x) {
            return x.remoteConfig;
        }

        public static DeviceSignals sensorSourceOf(Builder x) {
            return x.sensorSource;
        }

        public Builder withConnectivity(ConnectivityState connectivity) {
            this.connectivity = connectivity;
            return this;
        }

        public Builder withSensorSource(DeviceSignals sensorSource) {
            this.sensorSource = sensorSource;
            return this;
        }

        public Builder withConsentManager(ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder withClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder withRemoteConfig(ConfigStore remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        public ActivityMonitor build() {
            return new ActivityMonitor(this);
        }
    }
}
