/*
 * Maintains the current Config2 for location tracking, choosing between defaults parsed from
 * ConfigStore and candidates from a SignalCollector, and publishes it on the event bus. Wifi,
 * movement and prediction events reach processEvent through bus callbacks. A changed result is
 * stored in DeviceSignals with its source code and an elapsed-realtime stamp. onStart restores
 * stored state or reloads defaults, then registers; onResume publishes; onPause unregisters;
 * onRefresh re-registers when not running and reapplies defaults. Registration and publishing are
 * gated by isEnabled.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class LocationTracker2 extends LifecycleComponent {
    public static final boolean enabled = true;
    private final ConfigStore prefs;
    private final ConsentManager settings;
    private final DeviceSignals storage;
    private static final String logTag = LogTags.classTag(LocationTracker2.class);
    /**
     * Four hours; stored state older than this on the elapsed-realtime clock is replaced by
     * defaults in refreshCurrent.
     */
    public static final long maxAgeMillis = TimeUnit.HOURS.toMillis(4);
    public SignalCollector predictor;
    public Config2 currentState;
    public CallbackHolder<TaskHolder> configCallback;
    public CallbackHolder<WifiEvent> wifiCallback;
    public CallbackHolder<MotionMetrics> userMovementCallback;
    public CallbackHolder<PredictionEvent> predictionCallback;
    /**
     * Set by startTracking and cleared by onPause; onRefresh reads it to decide whether listeners
     * must be registered again.
     */
    public boolean running;

    /**
     * The elapsed-realtime clock restarts at boot, so besides the age check, a stored stamp after
     * now counts as expired. For example, a stamp of 10,000,000 ms with now at 2,000,000 ms is
     * expired.
     */
    private void refreshCurrent() {
        currentState = storage.getConfig();
        long lastUpdated = storage.getDuration();
        long now = SystemClock.elapsedRealtime();
        boolean isExpired = CalendarUtils.isIntervalElapsed(lastUpdated, now, maxAgeMillis) ||
                CalendarUtils.isAfter(lastUpdated, now);

        if (currentState == null ||
                isExpired) {
            loadDefaultState();
            // Saving stamps the reload with now, so the next onStart within four hours restores
            // this state instead of parsing again.
            saveState(currentState, TrackerSource.config, now);
        }
    }

    private void loadDefaultState() {
        currentState = EventBatch.parseModel(prefs);
    }

    /**
     * Int markers for where the current state came from. The chosen value is persisted by
     * saveState and read back in shouldUpdate.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackerSource {
        int wifi = 2;
        int userMovement = 4;
        int config = 1;
        int predictionRate = 5;
    }

    private String sourceName(@TrackerSource int trackerSource) {
        switch (trackerSource) {
            case TrackerSource.wifi:
                return "[Wifi]";
            case TrackerSource.userMovement:
                return "[User Movement]";
            case TrackerSource.config:
                return "[Config]";
            case TrackerSource.predictionRate:
                return "[Prediction Rate]";
            default:
                return "[Unknown]";
        }
    }

    /**
     * loadDefaultState runs here, so currentState holds parsed defaults from construction onwards,
     * before onStart reads any stored state.
     */
    private LocationTracker2(Builder builder) {
        super(Builder.getPlatform(builder));
        ContextHolder.init(Builder.getContext(builder));
        this.settings = Builder.getSettings(builder);
        this.storage = Builder.getStorage(builder);
        this.prefs = Builder.getPrefs(builder);
        predictor = new SignalCollector.Builder()
                .setSource(storage)
                .setContext(Builder.getContext(builder))
                .setSettings(Builder.getPrefs(builder))
                .build();
        loadDefaultState();
        // A TaskHolder does not change the state. It carries an observer that notifyListener sends
        // the current state to directly, without touching storage.
        configCallback = new CallbackHolder<>(new BaseListener<TaskHolder>(this) {
            @Override
            public void onUpdate(TaskHolder locationConfigs) {
                LocationTracker2.this.notifyListener(locationConfigs.getHolder());
            }
        });
        // Each of the three event callbacks drops null events before processEvent, because
        // processEvent requires a non-null event.
        wifiCallback = new CallbackHolder<>(new BaseListener<WifiEvent>(this) {
            @Override
            public void onUpdate(WifiEvent trackerEvent) {
                if (trackerEvent != null) {
                    LocationTracker2.this.processEvent(trackerEvent, TrackerSource.wifi);
                }
            }
        });

        userMovementCallback = new CallbackHolder<>(new BaseListener<MotionMetrics>(this) {
            @Override
            public void onUpdate(MotionMetrics event) {
                if (event != null) {
                    LocationTracker2.this.processEvent(event, TrackerSource.userMovement);
                }
            }
        });

        predictionCallback = new CallbackHolder<>(new BaseListener<PredictionEvent>(this) {
            @Override
            public void onUpdate(PredictionEvent predictionEvent) {
                if (predictionEvent != null) {
                    LocationTracker2.this.processEvent(predictionEvent, TrackerSource.predictionRate);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final EventBus platform;
        private DeviceSignals storage;
        private ConsentManager settings;
        private ConfigStore prefs;

        public Builder(Context context, EventBus platform) {
            this.context = context;
            this.platform = platform;
        }

        public Builder setStorage(DeviceSignals storage) {
            this.storage = storage;
            return this;
        }

        public Builder setSettings(ConsentManager settings) {
            this.settings = settings;
            return this;
        }

        public Builder setPrefs(ConfigStore prefs) {
            this.prefs = prefs;
            return this;
        }

        public LocationTracker2 build() {
            return new LocationTracker2(this);
        }

        public static EventBus getPlatform(Builder builder) {
            return builder.platform;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static DeviceSignals getStorage(Builder builder) {
            return builder.storage;
        }

        public static ConsentManager getSettings(Builder builder) {
            return builder.settings;
        }

        public static ConfigStore getPrefs(Builder builder) {
            return builder.prefs;
        }
    }

    private void notifyListener(CallbackHolder<SensorUpdate> observer) {
        publishState(new ValueWrapper<>(currentState), Collections.singleton(observer));
    }

    /**
     * The collector sees the event together with the current state, and collect then yields a
     * candidate. Storage and the bus are touched only when shouldUpdate accepts that candidate.
     */
    private void processEvent(@NonNull Event event, int source) {
        predictor.dispatch(event, currentState);
        Config2 candidate = predictor.collect();
        if (shouldUpdate(candidate, source)) {
            currentState = candidate;
            saveState(candidate, source, SystemClock.elapsedRealtime());
            publishState(new ValueWrapper<>(currentState));
        }
    }

    /**
     * A null candidate is always rejected, and any non-null candidate is accepted when there is no
     * current state. Otherwise a config candidate loses whenever the stored code is not config,
     * and other candidates win only if they differ from the current state. For example, stored
     * code 2 with a config candidate is rejected, while stored code 1 with a different config
     * candidate is accepted.
     */
    private boolean shouldUpdate(Config2 candidate, @TrackerSource int source) {
        int currentMode = storage.getCode();
        boolean configReplacingOtherSource = source == TrackerSource.config && currentMode != TrackerSource.config;
        return candidate != null && (currentState == null || !(configReplacingOtherSource) && !currentState.equals(candidate));
    }

    /**
     * Writes state, source code and time together; refreshCurrent later reads the time and
     * shouldUpdate the code.
     */
    private void saveState(Config2 state, @TrackerSource int trackerSource, long now) {
        storage.setConfig(state);
        storage.setCode(trackerSource);
        storage.setDuration(now);
    }

    /**
     * A missing pref counts as enabled because the default passed is true, and a consent state is
     * required as well.
     */
    private boolean isEnabled() {
        return prefs.getBoolean(StringConstants11.stringConstant173, enabled) && settings.hasConsentState();
    }

    @Override
    public void onCreate() {

    }

    /**
     * Called from onStart and from onRefresh when not running; these four registrations mirror the
     * four unregistrations in onPause.
     */
    private void registerListeners() {
        eventBus.register(TaskHolder.class, configCallback);
        eventBus.register(WifiEvent.class, wifiCallback);
        eventBus.register(MotionMetrics.class, userMovementCallback);
        eventBus.register(PredictionEvent.class, predictionCallback);
    }

    /**
     * Publishes whatever currentState holds, defaults included, before marking the tracker
     * running.
     */
    private void startTracking() {
        publishState(new ValueWrapper<>(currentState));
        running = true;
    }

    /**
     * Publishes without registering listeners; registration happens in onStart or onRefresh.
     */
    @Override
    public void onResume() {
        if (isEnabled()) {
            startTracking();
        }
    }

    /**
     * Unregisters whatever isEnabled says, and clears running so the next enabled onRefresh
     * registers again.
     */
    @Override
    public void onPause() {
        eventBus.unregister(TaskHolder.class, configCallback);
        eventBus.unregister(WifiEvent.class, wifiCallback);
        eventBus.unregister(MotionMetrics.class, userMovementCallback);
        eventBus.unregister(PredictionEvent.class, predictionCallback);
        running = false;
        stopTracking();
    }

    /**
     * State is refreshed before the enable check, so stale or missing stored state is replaced
     * even while tracking is off.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshCurrent();
        if (isEnabled()) {
            registerListeners();
        }
    }

    /**
     * Defaults are parsed again on each refresh and go through the same shouldUpdate rule as
     * config input. A changed config therefore replaces config-sourced state but not state that
     * came from wifi, movement or prediction.
     */
    @Override
    public void onRefresh() {
        if (isEnabled()) {
            if (!running) {
                registerListeners();
                startTracking();
            }

            Config2 defaults = EventBatch.parseModel(prefs);
            if (shouldUpdate(defaults, TrackerSource.config)) {
                currentState = defaults;
                saveState(defaults, TrackerSource.config, SystemClock.elapsedRealtime());
                publishState(new ValueWrapper<>(currentState));
            }
        }
    }
}
