/*
 * Receives SessionData events from an EventBus, turns them into SignalSnapshot events via
 * EventFactory and routes them to a primary or a secondary BatchUploader, depending on the current
 * SdkConfig rules and consent state. Until ready is set, either by the scheduler task or by the
 * first config update, incoming events are parked in pendingEvents and replayed by
 * drainPendingEvents. Each config update rebuilds priorityGroups, whose index becomes an event's
 * priority; the same list instance goes to both collectors and is refilled in place. The
 * constructor wires listeners and uploaders, and start must then run to register the listeners and
 * start the uploaders.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class EventManager implements RequestDispatcher, Thread.UncaughtExceptionHandler {
    /**
     * Filled with session and device fields by fillReport and shared by both batchers as their
     * batch builder.
     */
    public Reporter reporter;
    /**
     * Default route for events in handleEvent.
     */
    public BatchUploader primaryUploader;
    /**
     * Route for codes the config allows through isAllowed, and for every event from
     * sendEventWithOptions.
     */
    public BatchUploader secondaryUploader;
    public EventUploader primaryBatcher;
    public EventUploader secondaryBatcher;
    public EventFactory eventFactory;
    public EventRegistration<SessionData> eventQueue;
    public EventRegistration<NamedValue> sessionQueue;
    public EventRegistration<BooleanValue2> stateQueue;
    private static final String CLASS_NAME = EventManager.class.getSimpleName();
    private static final String LOG_TAG = LogTags.classTag(EventManager.class);
    /**
     * Longest wait passed to scheduler.flush in scheduleFlush.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
    /**
     * Plain boolean, written from the scheduler task and from the config listener; false means new
     * events are buffered.
     */
    private boolean ready;
    private final Clock clock;
    private final ConfigA idGenerator;
    private SdkConfig config;
    private final Listener uploadListener;
    private final EventBus eventBus;
    private final ConfigStore store;
    private final DeviceInfoProvider deviceInfoProvider;
    private final ErrorHandler queue;
    private final Logger logger;
    /**
     * Groups of rule keys ordered by ascending limit; a key's group index is its event priority.
     */
    private final List<List<String>> priorityGroups;
    private final PreferencesStore preferences;
    private final ConsentManager consentManager;
    /**
     * Events received before ready became true, replayed in arrival order by drainPendingEvents.
     */
    private final List<SessionData> pendingEvents;
    private final Config sessionProvider;
    private final ScheduledTask2 scheduler;

    public static class Builder {
        private PreferencesStore preferences = null;
        private SessionManager primaryManager;
        private SessionManager secondaryManager;
        private ConsentManager consentManager;
        private EventBus eventBus;
        private Context context;
        private Clock clock;
        private ConnectionListener requestLogger;
        private ConfigStore configStore;
        private Logger logger;
        private Config config;
        private DeviceInfoProvider deviceInfoProvider;
        private Module module;

        public Builder setPrimaryManager(SessionManager primaryManager) {
            this.primaryManager = primaryManager;
            return this;
        }

        public Builder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder setModule(Module module) {
            this.module = module;
            return this;
        }

        public Builder setConsentManager(@NonNull ConsentManager consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder setClock(@NonNull Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setPreferences(PreferencesStore preferences) {
            this.preferences = preferences;
            return this;
        }

        public Builder setConfigProvider(@NonNull Config sessionProvider) {
            this.config = sessionProvider;
            return this;
        }

        public Builder setRequestLogger(ConnectionListener requestLogger) {
            this.requestLogger = requestLogger;
            return this;
        }

        public Builder setSecondaryManager(SessionManager secondaryManager) {
            this.secondaryManager = secondaryManager;
            return this;
        }

        public Builder setEventBus(@NonNull EventBus eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setConfigStore(ConfigStore store) {
            this.configStore = store;
            return this;
        }

        public Builder setDeviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            this.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public Builder setLogger(@NonNull Logger logger) {
            this.logger = logger;
            return this;
        }

        public EventManager build() {
            return new EventManager(this);
        }

        public static Logger getLogger(Builder builder) {
            return builder.logger;
        }

        public static Clock getClock(Builder builder) {
            return builder.clock;
        }

        public static PreferencesStore getPreferences(Builder builder) {
            return builder.preferences;
        }

        public static EventBus getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static ConsentManager getConsentManager(Builder builder) {
            return builder.consentManager;
        }

        public static Config getConfig(Builder builder) {
            return builder.config;
        }

        public static DeviceInfoProvider getDeviceInfoProvider(Builder builder) {
            return builder.deviceInfoProvider;
        }

        public static ConfigStore getConfigStore(Builder builder) {
            return builder.configStore;
        }

        public static Module getModule(Builder builder) {
            return builder.module;
        }

        public static SessionManager getPrimaryManager(Builder builder) {
            return builder.primaryManager;
        }

        public static SessionManager getSecondaryManager(Builder builder) {
            return builder.secondaryManager;
        }

        public static ConnectionListener getRequestLogger(Builder builder) {
            return builder.requestLogger;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }
    }

    public static EventBus getEventBus(EventManager manager) {
        return manager.eventBus;
    }

    /**
     * Static bridge used inside handleEvent's Runnable to rank an event code.
     */
    public static int priorityIndexOf(EventManager manager, String source) {
        return manager.findPriorityIndex(source);
    }

    private int findPriorityIndex(String source) {
        for (int i = 0; i < this.priorityGroups.size(); i++) {
            if (this.priorityGroups.get(i).contains(source)) {
                return i;
            }
        }
        // Codes in no group get Integer.MAX_VALUE, ranking after every group; with groups
        // [[a],[b,c]], "c" gives 1 and "z" gives MAX_VALUE.
        return Integer.MAX_VALUE;
    }

    public static Logger getLogger(EventManager manager) {
        return manager.logger;
    }

    /**
     * The config must not be null, since rebuildPriorityGroups reads its rules straight away.
     */
    private void storeConfig(SdkConfig config) {
        this.config = config;
        rebuildPriorityGroups();
    }

    private EventManager(Builder builder) {
        this.logger = Builder.getLogger(builder);
        this.clock = Builder.getClock(builder);
        this.preferences = Builder.getPreferences(builder);
        this.eventBus = Builder.getEventBus(builder);
        this.consentManager = Builder.getConsentManager(builder);
        this.sessionProvider = Builder.getConfig(builder);
        this.deviceInfoProvider = Builder.getDeviceInfoProvider(builder);
        this.store = Builder.getConfigStore(builder);
        this.eventFactory = new EventFactory();
        this.ready = false;
        // The scheduler's task marks the manager ready and replays buffered events; any failure is
        // logged instead of thrown.
        this.scheduler = new ScheduledTask2(this.eventBus.streamForKey(CLASS_NAME), new ScanTask() {
            @Override
            public void run() {
                try {
                    EventManager.setReady(EventManager.this, true);
                    EventManager.drainPendingEvents(EventManager.this);
                } catch (Throwable t) {
                    EventManager.getLogger(EventManager.this).log(EventManager.getLogTag(), t, SdkSteps.EVENTS);
                }
            }
        });
        this.pendingEvents = new ArrayList();
        // onSuccess and onFailure do nothing; record wraps the snapshot in a ValueWrapper2 and
        // posts it on the bus.
        this.uploadListener = new Listener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(BaseException exception) {
            }

            @Override
            public void record(Context context, SignalSnapshot4 data) {
                ValueWrapper2 wrapper = new ValueWrapper2(data);
                EventManager.getEventBus(EventManager.this).post(wrapper);
            }
        };
        this.idGenerator = new ConfigA();
        this.queue = new CacheQueue(this.logger, SdkSteps.EVENTS, LOG_TAG);
        this.eventQueue = new EventRegistration<>(SdkSteps.EVENTS, CLASS_NAME, new EventListener<SessionData>() {
            @Override
            public void onEvent(SessionData value) {
                if (EventManager.isReady(EventManager.this)) {
                    EventManager.this.handleEvent(value);
                } else {
                    EventManager.getPendingEvents(EventManager.this).add(value);
                }
            }
        });
        this.stateQueue = new EventRegistration<>(SdkSteps.EVENTS, CLASS_NAME, new EventListener<BooleanValue2>() {
            @Override
            public void onEvent(BooleanValue2 event) {
                // A false value removes cache-enabled sources from both uploaders; the reporter is
                // refilled either way.
                if (!event.getValue()) {
                    EventManager.dispatchAllowed(EventManager.this);
                }
                EventManager.applyReporter(EventManager.this, EventManager.this.reporter);
            }
        });
        this.sessionQueue = new EventRegistration<>(SdkSteps.EVENTS, CLASS_NAME, new EventListener<NamedValue>() {
            @Override
            public void onEvent(NamedValue event) {
                EventManager.applyConfig(EventManager.this, event.getValue());
                // Only the first non-null config that arrives while not ready flushes the
                // scheduler and drains the buffer. Draining happens before ready is set, so events
                // arriving meanwhile still go to the buffer.
                if (EventManager.getConfig(EventManager.this) != null && !EventManager.isReady(EventManager.this)) {
                    EventManager.getScheduler(EventManager.this).flushNow();
                    EventManager.drainPendingEvents(EventManager.this);
                    EventManager.setReady(EventManager.this, true);
                }
            }
        });
        // Must exist before storeConfig, which fills it, and before buildComponents hands it to
        // both collectors.
        this.priorityGroups = new ArrayList();
        storeConfig(Builder.getModule(builder).getMainConfig());
        // Runs last because it needs priorityGroups, queue, preferences and uploadListener already
        // assigned.
        buildComponents(builder);
    }

    /**
     * Builds two parallel pipelines, main config to primary and fallback config to secondary, each
     * as collector, then EventUploader, then BatchUploader. Both share one ApiRequest transport
     * and one reporter.
     */
    private void buildComponents(Builder builder) {
        ChannelConfig mainConfig = ConfigFactory.createMainConfig();
        SdkConfig primaryEnv = Builder.getModule(builder).getMainConfig();
        AsyncDataService primaryCollector = new SdkBuilder().setContext(Builder.getContext(builder)).setEnvironment(primaryEnv).setConfig(mainConfig).setExceptionHandler(this).setPackageLists(this.priorityGroups).setPipelineConfig(createListener()).setDebug(true).build();
        ApiRequest request = new ApiRequest.Builder().setContext(Builder.getContext(builder)).setStorage(this.idGenerator).setSerializer(this.preferences).setTransport(this.queue).setListener(this.uploadListener).setLogger(Builder.getRequestLogger(builder)).build();
        this.reporter = new DefaultReporter();
        // The reporter is filled later on the bus, not synchronously, so it starts without fields.
        this.eventBus.schedule(CLASS_NAME, SdkSteps.EVENTS, new Runnable() {
            @Override
            public void run() {
                EventManager.applyReporter(EventManager.this, EventManager.this.reporter);
            }
        });
        this.primaryBatcher = new EventUploader.Builder().setContext(Builder.getContext(builder)).setConfig(primaryEnv).setBatchBuilder(this.reporter).setTransport(request).setExceptionHandler(this).setIdentity(mainConfig).setEventBus(this.eventBus).setDeviceIdStore(this.store).build();
        this.primaryUploader = new BatchUploader.Builder().setContext(Builder.getContext(builder)).setUploader(Builder.getPrimaryManager(builder)).setConfig(primaryEnv).setStore(this.primaryBatcher).setCollector(primaryCollector).setScheduler(this.eventBus).build();
        ChannelConfig secondaryConfig = ConfigFactory.createSecondaryConfig();
        SdkConfig secondaryEnv = Builder.getModule(builder).getFallbackConfig();
        AsyncDataService secondaryCollector = new SdkBuilder().setContext(Builder.getContext(builder)).setEnvironment(secondaryEnv).setConfig(secondaryConfig).setExceptionHandler(this).setPackageLists(this.priorityGroups).setPipelineConfig(createListener()).setDebug(true).build();
        this.secondaryBatcher = new EventUploader.Builder().setContext(Builder.getContext(builder)).setConfig(secondaryEnv).setBatchBuilder(this.reporter).setTransport(request).setExceptionHandler(this).setIdentity(secondaryConfig).setEventBus(this.eventBus).setDeviceIdStore(this.store).build();
        this.secondaryUploader = new BatchUploader.Builder().setContext(Builder.getContext(builder)).setUploader(Builder.getSecondaryManager(builder)).setConfig(secondaryEnv).setStore(this.secondaryBatcher).setCollector(secondaryCollector).setScheduler(this.eventBus).build();
    }

    public static void applyConfig(EventManager manager, SdkConfig config) {
        manager.storeConfig(config);
    }

    public static void applyReporter(EventManager manager, Reporter builder) {
        manager.fillReport(builder);
    }

    public static void sendThrough(EventManager manager, BatchUploader batcher, SignalSnapshot event, boolean delayed, boolean retry, SendCallback callback) {
        manager.send(batcher, event, delayed, retry, callback);
    }

    /**
     * Merges session request params, the current clock time and, when available, the package
     * record into one map and hands it to the reporter. The same timestamp is written both
     * formatted and raw, so the two always agree.
     */
    private void fillReport(Reporter builder) {
        EventContext sessionContext = this.sessionProvider.getRequestParams();
        long timestamp = this.clock.nowMillis();
        Map<String, Object> fields = new HashMap<>();
        fields.put(PrimaryTextConstants.TEXT_06, sessionContext.getAppVersion());
        fields.put(StringConstants10.constant18, sessionContext.getUserId());
        Long installTime = null;
        String versionName = null;
        PackageInfoSnapshot installInfoResult = this.deviceInfoProvider.getCurrentRecord();
        // With no package record, version name and install time stay null and are passed as null
        // to MapUtils.putValue.
        if (installInfoResult != null) {
            versionName = installInfoResult.getVersionName();
            installTime = installInfoResult.getFirstInstallTime();
        }
        fields.put(PrimaryTextConstants.TEXT_01, DateFormatter.formatDate(new Date(timestamp)));
        fields.put(PrimaryTextConstants.TEXT_10, PrimaryTextConstants.TEXT_09);
        fields.put(PrimaryTextConstants.TEXT_07, sessionContext.getBatteryLevel());
        fields.put(StringConstants10.constant19, sessionContext.getDeviceId());
        fields.put(StringConstants10.constant5, sessionContext.getAppId());
        fields.put(StringConstants10.constant6, String.valueOf(sessionContext.getVersion()));
        fields.put(PrimaryTextConstants.TEXT_05, SdkConfig2.VERSION_NAME);
        fields.put(StringConstants10.constant4, sessionContext.getLocale());
        fields.put(PrimaryTextConstants.TEXT_02, timestamp);
        fields.put(PrimaryTextConstants.TEXT_03, sessionContext.getCarrier());
        MapUtils.putValue(fields, PrimaryTextConstants.TEXT_12, versionName);
        MapUtils.putValue(fields, PrimaryTextConstants.TEXT_11, installTime);
        builder.fill(fields);
    }

    private void send(BatchUploader batcher, SignalSnapshot event, boolean delayed, boolean retry, SendCallback callback) {
        // retry maps to the realtime flag, and bulk is always set; delayed chooses enqueue over an
        // immediate send.
        SendOptions options = new SendOptions.Builder().setRealtime(retry).setBulk(true).setCallback(callback).build();
        if (delayed) {
            batcher.enqueue(event, options);
        } else {
            batcher.send(event, options);
        }
    }

    /**
     * Returns the value it set so callers can use it inline.
     */
    public static boolean setReady(EventManager manager, boolean value) {
        manager.ready = value;
        return value;
    }

    public static List getPendingEvents(EventManager manager) {
        return manager.pendingEvents;
    }

    /**
     * Removes from both uploaders every rule key whose cache flag is set; blockedSources is
     * computed once per uploader.
     */
    private void dispatchAllowed() {
        this.primaryUploader.remove(blockedSources());
        this.secondaryUploader.remove(blockedSources());
    }

    public static Clock getClock(EventManager manager) {
        return manager.clock;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    private void sendIfEnabled() {
        // Only when the EVENTS step is available: pauses both uploaders, then schedules a retry on
        // the secondary one.
        if (SdkSteps.EVENTS.isAvailable()) {
            this.primaryUploader.pause();
            this.secondaryUploader.pause();
            this.secondaryUploader.scheduleRetry();
        }
    }

    public static void dispatchAllowed(EventManager manager) {
        manager.dispatchAllowed();
    }

    public static ScheduledTask2 getScheduler(EventManager manager) {
        return manager.scheduler;
    }

    // Groups rule keys by their limit, in ascending order; the group index is the event priority.
    private void rebuildPriorityGroups() {
        // TreeMap keeps limits in ascending order, so values() yields groups from the smallest
        // limit up. Rules {a:5, b:1, c:5} give [[b],[a,c]]: b has priority 0, a and c priority 1.
        TreeMap<Integer, List<String>> grouped = new TreeMap<>();
        for (Map.Entry<String, ClientConfig> rule : this.config.getRules().entrySet()) {
            ClientConfig feature = rule.getValue();
            // A missing rule value counts as ClientConfig.DEFAULT_LIMIT.
            int priority = feature != null ? feature.getLimit() : ClientConfig.DEFAULT_LIMIT;
            if (!grouped.containsKey(Integer.valueOf(priority))) {
                grouped.put(Integer.valueOf(priority), new ArrayList());
            }
            List<String> keys = grouped.get(Integer.valueOf(priority));
            if (keys != null) {
                keys.add(rule.getKey());
            }
        }
        // Cleared and refilled rather than replaced, so every holder of this list reference sees
        // the new groups.
        this.priorityGroups.clear();
        this.priorityGroups.addAll(grouped.values());
    }

    public static ConsentManager getConsentManager(EventManager manager) {
        return manager.consentManager;
    }

    /**
     * Each call returns a new callback that reposts collector StatsReport results as SensorInfo2
     * events on the bus.
     */
    private CryptoRecordBase.EventCallback createListener() {
        return new CryptoRecordBase.EventCallback() {
            @Override
            public void onResult(StatsReport result) {
                SensorInfo2 event = new SensorInfo2(result);
                EventManager.getEventBus(EventManager.this).post(event);
            }
        };
    }

    public static long getTimeoutMs() {
        return TIMEOUT_MS;
    }

    public static SdkConfig getConfig(EventManager manager) {
        return manager.config;
    }

    public static boolean isReady(EventManager manager) {
        return manager.ready;
    }

    private void drainPendingEvents() {
        // handleEvent only schedules work on the bus, so drained events are processed later; the
        // buffer is cleared once all are scheduled.
        sendIfEnabled();
        for (SessionData data : this.pendingEvents) {
            handleEvent(data);
        }
        this.pendingEvents.clear();
    }

    public static void drainPendingEvents(EventManager manager) {
        manager.drainPendingEvents();
    }

    @Override
    public void start() {
        // Listeners are registered before the uploaders and batchers start.
        this.eventBus.register(SessionData.class, this.eventQueue);
        this.eventBus.register(BooleanValue2.class, this.stateQueue);
        this.eventBus.register(NamedValue.class, this.sessionQueue);
        this.primaryUploader.start();
        this.secondaryUploader.start();
        this.primaryBatcher.start();
        this.secondaryBatcher.start();
    }

    @Override
    public synchronized void scheduleFlush() {
        if (SdkSteps.EVENTS.isAvailable()) {
            this.eventBus.schedule(CLASS_NAME, SdkSteps.EVENTS, new Runnable() {
                @Override
                public void run() {
                    EventManager.getScheduler(EventManager.this).flush(EventManager.getTimeoutMs());
                    if (!EventManager.getConsentManager(EventManager.this).hasConsentState()) {
                        EventManager.dispatchAllowed(EventManager.this);
                    }
                }
            });
        }
    }

    /**
     * All work runs on the bus under the EVENTS step and is skipped when that step is unavailable.
     */
    public void handleEvent(final SessionData data) {
        if (SdkSteps.EVENTS.isAvailable()) {
            this.eventBus.schedule(CLASS_NAME, SdkSteps.EVENTS, new Runnable() {
                @Override
                public void run() {
                    String code = data.getId();
                    // A missing config is replaced by a default SdkConfig, so the rule checks
                    // below always have an object to query.
                    SdkConfig sessionConfig = EventManager.getConfig(EventManager.this) != null ? EventManager.getConfig(EventManager.this) : new SdkConfig();
                    // Work goes on only when the config is not collecting or denies this code; in
                    // any other case the event is dropped.
                    if (!sessionConfig.isCollecting() || sessionConfig.isDenied(code)) {
                        boolean cached = sessionConfig.isOptional(code);
                        boolean forced = sessionConfig.isRequired(code);
                        boolean debug = sessionConfig.isAllowed(code);
                        // Without a recorded consent state, only codes the config marks as
                        // required go on.
                        if (!EventManager.getConsentManager(EventManager.this).hasConsentState() && !forced) {
                            return;
                        }
                        // A timestamp attribute under TEXT_02, the key fillReport also uses for
                        // the raw time, overrides the clock.
                        Long timestamp = (Long) data.getAttributes().get(PrimaryTextConstants.TEXT_02);
                        long time = timestamp == null ? EventManager.getClock(EventManager.this).nowMillis() : timestamp.longValue();
                        SignalSnapshot event = EventManager.this.eventFactory.createEvent(Long.valueOf(time), data.getAttributes(), code, EventManager.priorityIndexOf(EventManager.this, code));
                        BatchUploader batcher = EventManager.this.primaryUploader;
                        SendCallback callback = null;
                        // Allowed codes switch to the secondary uploader, with a callback that
                        // logs the event's url on success or its token on failure when the data is
                        // enabled.
                        if (debug) {
                            batcher = EventManager.this.secondaryUploader;
                            callback = new SendCallback() {
                                @Override
                                public void onSuccess() {
                                    if (data.isEnabled() && data.getUrl() != null) {
                                        Logger2.logInfoAlways(data.getUrl());
                                    }
                                }

                                @Override
                                public void onFailure(BaseException exception) {
                                    if (data.isEnabled() && data.getToken() != null) {
                                        Logger2.logWarning(data.getToken());
                                    }
                                }
                            };
                        }
                        // Optional codes are enqueued instead of sent at once, and required codes
                        // set the realtime flag.
                        EventManager.sendThrough(EventManager.this, batcher, event, cached, forced, callback);
                    }
                }
            });
        }
    }

    @Override
    public void sendEvent(SessionData info, final FetchCallback callback) {
        SendOptions options = new SendOptions.Builder().setRealtime(true).setCallback(new SendCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        }).build();
        sendEventWithOptions(info, options, callback);
    }

    @Override
    public void sendEventWithOptions(final SessionData info, final SendOptions options, final FetchCallback callback) {
        this.eventBus.schedule(CLASS_NAME, SdkSteps.SDK, new Runnable() {
            @Override
            public void run() {
                try {
                    long time = EventManager.this.clock.nowMillis();
                    SignalSnapshot event = EventManager.this.eventFactory.createEvent(Long.valueOf(time), info.getAttributes(), info.getId(), 1);
                    EventManager.this.secondaryUploader.enqueue(event, options);
                } catch (Throwable t) {
                    // The caller is told of any failure, but only fatal errors are also logged.
                    if (callback != null) {
                        callback.onFailure(new BaseException(t));
                    }
                    if (BaseException.isFatal(t)) {
                        EventManager.getLogger(EventManager.this).log(EventManager.getLogTag(), t, SdkSteps.EVENTS);
                    }
                }
            }
        });
    }

    @Override
    public Listener getUploadListener() {
        return this.uploadListener;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        this.logger.log(LOG_TAG, e, SdkSteps.EVENTS);
    }

    /**
     * Returns every rule key whose cache flag is set, with ClientConfig.DEFAULT_CACHE_ENABLED for
     * a missing rule value; it reads config directly, so config must be set.
     */
    public List<String> blockedSources() {
        List<String> filtered = new ArrayList<>();
        for (Map.Entry<String, ClientConfig> rule : this.config.getRules().entrySet()) {
            ClientConfig feature = rule.getValue();
            boolean cacheEnabled = feature != null ? feature.getCacheEnabled() : ClientConfig.DEFAULT_CACHE_ENABLED;
            if (cacheEnabled) {
                filtered.add(rule.getKey());
            }
        }
        return filtered;
    }
}
