/*
 * Hands out the SDK's services from one static point. Each getter looks up a single
 * ComponentProvider in ServiceLocator under a fixed key and calls the matching getter on it.
 * setBridge registers that provider and clearBridge removes it, and because every getter repeats
 * the lookup on each call, results follow the current registration. When the lookup or the
 * provider call throws NullPointerException, as happens when the locator gives back null, the
 * getter returns a stub for the requested interface from StubProxy.createStub instead of letting
 * the exception escape. A few getters reach one level deeper, through the nested provider returned
 * by getRoot.
 */
package com.alvotia.core;

public class Features {
    /**
     * Class tag handed to StubProxy.createStub for every fallback stub built here.
     */
    private static final String TAG = LogTags.classTag(Features.class);
    /**
     * Single key shared by setBridge, clearBridge and getBridge, and also passed to createStub. If
     * it is changed in only one of those places, getBridge no longer finds the registered
     * provider.
     */
    private static final String EMPTY = "";

    /**
     * This pattern holds for every getter below. Any NullPointerException raised inside the try is
     * replaced by a stub, whether it comes from a null provider or from inside the provider's own
     * getter. Exceptions of other types are not caught and reach the caller.
     */
    public static StandbyStatsSource getStandbyStatsSource() {
        try {
            return getBridge().getStandbyStatsSource();
        } catch (NullPointerException crash) {
            return resolveService(StandbyStatsSource.class);
        }
    }

    /**
     * Resolved through getRoot, so the stub is returned when either the outer provider or its
     * nested ComponentProvider2 is null.
     */
    public static ModeManager getModeManager() {
        try {
            return getRoot().getModeManager();
        } catch (NullPointerException crash) {
            return resolveService(ModeManager.class);
        }
    }

    public static StateTracker getStateTracker() {
        try {
            return getBridge().getStateTracker();
        } catch (NullPointerException crash) {
            return resolveService(StateTracker.class);
        }
    }

    public static RequestDispatcher getRequestDispatcher() {
        try {
            return getBridge().getRequestDispatcher();
        } catch (NullPointerException crash) {
            return resolveService(RequestDispatcher.class);
        }
    }

    public static PermissionCheck getPermissionCheck() {
        try {
            return getBridge().getPermissionCheck();
        } catch (NullPointerException crash) {
            return resolveService(PermissionCheck.class);
        }
    }

    public static InfoCollector getInfoCollector() {
        try {
            return getBridge().getInfoCollector();
        } catch (NullPointerException crash) {
            return resolveService(InfoCollector.class);
        }
    }

    public static RecordKeeper getRecordKeeper() {
        try {
            return getBridge().getRecordKeeper();
        } catch (NullPointerException crash) {
            return resolveService(RecordKeeper.class);
        }
    }

    public static ValueLoader getValueLoader() {
        try {
            return getBridge().getValueLoader();
        } catch (NullPointerException crash) {
            return resolveService(ValueLoader.class);
        }
    }

    // Falls back to a stub when no component provider is registered.
    private static <T> T resolveService(Class<T> serviceClass) {
        // The requested interface fixes what the stub implements. TAG and EMPTY are passed
        // unchanged for every service type.
        return StubProxy.createStub(serviceClass, TAG, EMPTY);
    }

    /**
     * Registers the provider under the key that getBridge reads. Getter calls made afterwards use
     * it, but objects handed out earlier, including stubs, stay as they are in the callers that
     * hold them.
     */
    public static void setBridge(ComponentProvider componentProvider) {
        ServiceLocator.register(EMPTY, componentProvider);
    }

    public static Logger getLogger() {
        try {
            return getBridge().getLogger();
        } catch (NullPointerException crash) {
            return resolveService(Logger.class);
        }
    }

    public static PreferencesStore getPreferencesStore() {
        try {
            return getBridge().getPreferencesStore();
        } catch (NullPointerException crash) {
            return resolveService(PreferencesStore.class);
        }
    }

    public static SettingsStore getSettingsStore() {
        try {
            return getBridge().getSettingsStore();
        } catch (NullPointerException crash) {
            return resolveService(SettingsStore.class);
        }
    }

    public static KeyProvider getKeyProvider() {
        try {
            return getBridge().getKeyProvider();
        } catch (NullPointerException crash) {
            return resolveService(KeyProvider.class);
        }
    }

    public static ConfigProvider getConfigProvider() {
        try {
            return getBridge().getConfigProvider();
        } catch (NullPointerException crash) {
            return resolveService(ConfigProvider.class);
        }
    }

    public static DataCollector getDataCollector() {
        try {
            return getBridge().getDataCollector();
        } catch (NullPointerException crash) {
            return resolveService(DataCollector.class);
        }
    }

    public static AppObserver getAppObserver() {
        try {
            return getBridge().getAppObserver();
        } catch (NullPointerException crash) {
            return resolveService(AppObserver.class);
        }
    }

    public static AsymmetricCipher getAsymmetricCipher() {
        try {
            return getBridge().getAsymmetricCipher();
        } catch (NullPointerException crash) {
            return resolveService(AsymmetricCipher.class);
        }
    }

    public static Config getConfig() {
        try {
            return getBridge().getConfig();
        } catch (NullPointerException crash) {
            return resolveService(Config.class);
        }
    }

    public static ResourceCache getResourceCache() {
        try {
            return getBridge().getResourceCache();
        } catch (NullPointerException crash) {
            return resolveService(ResourceCache.class);
        }
    }

    public static TaskExecutor getTaskExecutor() {
        try {
            return getBridge().getTaskExecutor();
        } catch (NullPointerException crash) {
            return resolveService(TaskExecutor.class);
        }
    }

    public static ObservableSource getObservableSource() {
        try {
            return getBridge().getObservableSource();
        } catch (NullPointerException crash) {
            return resolveService(ObservableSource.class);
        }
    }

    public static Lifecycle getLifecycle() {
        try {
            return getBridge().getLifecycle();
        } catch (NullPointerException crash) {
            return resolveService(Lifecycle.class);
        }
    }

    public static EventBus getEventBus() {
        try {
            return getBridge().getEventBus();
        } catch (NullPointerException crash) {
            return resolveService(EventBus.class);
        }
    }

    public static ConnectionListener getConnectionListener() {
        try {
            return getBridge().getConnectionListener();
        } catch (NullPointerException crash) {
            return resolveService(ConnectionListener.class);
        }
    }

    /**
     * Calls a different provider method from getAsymmetricCipher, so the two may return different
     * objects. Both fall back to a stub of the same AsymmetricCipher interface.
     */
    public static AsymmetricCipher getAsymmetricCipherAlt() {
        try {
            return getBridge().getAsymmetricCipherAlt();
        } catch (NullPointerException crash) {
            return resolveService(AsymmetricCipher.class);
        }
    }

    /**
     * A null from the locator passes the cast, and the caller's next method call then throws the
     * NullPointerException that selects the stub. An object of any other type throws
     * ClassCastException here, and no getter catches it.
     */
    private static ComponentProvider getBridge() {
        return (ComponentProvider) ServiceLocator.getService(EMPTY);
    }

    public static ConfigStore getConfigStore() {
        try {
            return getBridge().getConfigStore();
        } catch (NullPointerException crash) {
            return resolveService(ConfigStore.class);
        }
    }

    public static CacheManager getCacheManager() {
        try {
            return getBridge().getCacheManager();
        } catch (NullPointerException crash) {
            return resolveService(CacheManager.class);
        }
    }

    public static Startable getStartable() {
        try {
            return getBridge().getStartable();
        } catch (NullPointerException crash) {
            return resolveService(Startable.class);
        }
    }

    public static ConsentManager getConsentManager() {
        try {
            return getBridge().getConsentManager();
        } catch (NullPointerException crash) {
            return resolveService(ConsentManager.class);
        }
    }

    /**
     * Backed by the nested provider's getClient, so a null at either level yields the stub.
     */
    public static ClientComponent getClientComponent() {
        try {
            return getRoot().getClient();
        } catch (NullPointerException crash) {
            return resolveService(ClientComponent.class);
        }
    }

    public static ActivityMonitor getActivityMonitor() {
        try {
            return getBridge().getActivityMonitor();
        } catch (NullPointerException crash) {
            return resolveService(ActivityMonitor.class);
        }
    }

    public static Clock getClock() {
        try {
            return getBridge().getClock();
        } catch (NullPointerException crash) {
            return resolveService(Clock.class);
        }
    }

    public static LifecycleTracker getLifecycleTracker() {
        try {
            return getBridge().getLifecycleTracker();
        } catch (NullPointerException crash) {
            return resolveService(LifecycleTracker.class);
        }
    }

    public static IoManager getIoManager() {
        try {
            return getBridge().getIoManager();
        } catch (NullPointerException crash) {
            return resolveService(IoManager.class);
        }
    }

    /**
     * Backed by the nested provider's getSensors rather than by a method on the outer provider.
     */
    public static DeviceInfoProvider getDeviceInfoProvider() {
        try {
            return getRoot().getSensors();
        } catch (NullPointerException crash) {
            return resolveService(DeviceInfoProvider.class);
        }
    }

    public static Module getModule() {
        try {
            return getBridge().getModule();
        } catch (NullPointerException crash) {
            return resolveService(Module.class);
        }
    }

    public static UserOptions getUserOptions() {
        try {
            return getBridge().getUserOptions();
        } catch (NullPointerException crash) {
            return resolveService(UserOptions.class);
        }
    }

    /**
     * Has no guard of its own. When no provider is found it throws NullPointerException, and it
     * relies on the try block of the getter that calls it.
     */
    private static ComponentProvider2 getRoot() {
        return getBridge().getComponentProvider2();
    }

    public static CheckRunner getCheckRunner() {
        try {
            return getBridge().getCheckRunner();
        } catch (NullPointerException crash) {
            return resolveService(CheckRunner.class);
        }
    }

    /**
     * Removes the entry that getBridge reads. Later getter calls take the stub path whenever the
     * locator then returns null for that key.
     */
    public static void clearBridge() {
        ServiceLocator.unregister(EMPTY);
    }

    public static ClientCache getClientCache() {
        try {
            return getBridge().getClientCache();
        } catch (NullPointerException crash) {
            return resolveService(ClientCache.class);
        }
    }

    /**
     * Calls the provider's getErrorReporter, the same method getCrashHandler uses, so both getters
     * return whatever that method gives.
     */
    public static EventHubImpl getErrorReporter() {
        try {
            return getBridge().getErrorReporter();
        } catch (NullPointerException crash) {
            return resolveService(EventHubImpl.class);
        }
    }

    /**
     * Same provider call and same fallback type as getErrorReporter above.
     */
    public static EventHubImpl getCrashHandler() {
        try {
            return getBridge().getErrorReporter();
        } catch (NullPointerException crash) {
            return resolveService(EventHubImpl.class);
        }
    }

    /**
     * Returns the provider's getReporter result typed as Startable. This is a different provider
     * method from the getStartable used by getStartable.
     */
    public static Startable getEventDispatcher() {
        try {
            return getBridge().getReporter();
        } catch (NullPointerException crash) {
            return resolveService(Startable.class);
        }
    }

    /**
     * Backed by the provider's getRequest, exposed as a Registrable.
     */
    public static Registrable getEventCollector() {
        try {
            return getBridge().getRequest();
        } catch (NullPointerException crash) {
            return resolveService(Registrable.class);
        }
    }

    /**
     * Calls getEventLog, the same provider method that getMetricsRecorder uses.
     */
    public static EventLog getEventStore() {
        try {
            return getBridge().getEventLog();
        } catch (NullPointerException crash) {
            return resolveService(EventLog.class);
        }
    }

    /**
     * Identical lookup to getEventStore, so both return the same provider result.
     */
    public static EventLog getMetricsRecorder() {
        try {
            return getBridge().getEventLog();
        } catch (NullPointerException crash) {
            return resolveService(EventLog.class);
        }
    }

    /**
     * Backed by the provider's getRegistry and typed as InstallRegistry.
     */
    public static InstallRegistry getRuntimeMonitor() {
        try {
            return getBridge().getRegistry();
        } catch (NullPointerException crash) {
            return resolveService(InstallRegistry.class);
        }
    }

    /**
     * Backed by the provider's getWorker.
     */
    public static Worker getEnvironmentMonitor() {
        try {
            return getBridge().getWorker();
        } catch (NullPointerException crash) {
            return resolveService(Worker.class);
        }
    }

    /**
     * Returns the provider's ScreenTracker from getScreenTracker.
     */
    public static ScreenTracker getSdkMonitor() {
        try {
            return getBridge().getScreenTracker();
        } catch (NullPointerException crash) {
            return resolveService(ScreenTracker.class);
        }
    }

    /**
     * Returns the provider's Notifier from getNotifier.
     */
    public static Notifier getUsageTracker() {
        try {
            return getBridge().getNotifier();
        } catch (NullPointerException crash) {
            return resolveService(Notifier.class);
        }
    }

    /**
     * Returns the provider's EventHub from getEventHub.
     */
    public static EventHub getSdkReporter() {
        try {
            return getBridge().getEventHub();
        } catch (NullPointerException crash) {
            return resolveService(EventHub.class);
        }
    }

    public static ICFService getICFService() {
        try {
            return getBridge().getICFService();
        } catch (NullPointerException crash) {
            return resolveService(ICFService.class);
        }
    }

    public static SessionClock getSessionClock() {
        try {
            return getBridge().getSessionClock();
        } catch (NullPointerException crash) {
            return resolveService(SessionClock.class);
        }
    }

    /**
     * Same lookup-then-stub pattern as every other getter, resolved on the outer provider.
     */
    public static LoCService getLoCService() {
        try {
            return getBridge().getLoCService();
        } catch (NullPointerException crash) {
            return resolveService(LoCService.class);
        }
    }
}
