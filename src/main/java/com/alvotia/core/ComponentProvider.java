/*
 * Groups the getters for each SDK component in one place, so code asks this provider instead of
 * building components itself. The abstract getters must be supplied by every implementation. The
 * getters from getStateTracker to getCheckRunner come with defaults.
 */
package com.alvotia.core;

/** The SDK's components, built once by SdkComponents and handed out by Features. */
public interface ComponentProvider extends Service {
    StandbyStatsSource getStandbyStatsSource();

    RequestDispatcher getRequestDispatcher();

    PermissionCheck getPermissionCheck();

    InfoCollector getInfoCollector();

    Logger getLogger();

    PreferencesStore getPreferencesStore();

    SettingsStore getSettingsStore();

    ConfigProvider getConfigProvider();

    DataCollector getDataCollector();

    AsymmetricCipher getAsymmetricCipher();

    AsymmetricCipher getAsymmetricCipherAlt();

    Config getConfig();

    ObservableSource getObservableSource();

    Lifecycle getLifecycle();

    EventBus getEventBus();

    ConnectionListener getConnectionListener();

    ConfigStore getConfigStore();

    Startable getStartable();

    ConsentManager getConsentManager();

    Clock getClock();

    Module getModule();

    ComponentProvider2 getComponentProvider2();

    ClientCache getClientCache();

    EventHub getEventHub();

    LifecycleTracker getLifecycleTracker();

    Registrable getRequest();

    Notifier getNotifier();

    Startable getReporter();

    JobScheduler getJobScheduler();

    AppExitSource getAppExitSource();

    EventLog getEventLog();

    ScreenTracker getScreenTracker();

    InstallRegistry getRegistry();

    Worker getWorker();

    EventHubImpl getErrorReporter();

    ICFService getICFService();

    SessionClock getSessionClock();

    LoCService getLoCService();

    /**
     * These defaults return null, so an implementation that does not override one leaves that
     * component absent, and a caller must check the result for null before using it.
     */
    default StateTracker getStateTracker() {
        return null;
    }

    default RecordKeeper getRecordKeeper() {
        return null;
    }

    default ValueLoader getValueLoader() {
        return null;
    }

    default KeyProvider getKeyProvider() {
        return null;
    }

    default AppObserver getAppObserver() {
        return null;
    }

    default ResourceCache getResourceCache() {
        return null;
    }

    default TaskExecutor getTaskExecutor() {
        return null;
    }

    default CacheManager getCacheManager() {
        return null;
    }

    default ActivityMonitor getActivityMonitor() {
        return null;
    }

    default IoManager getIoManager() {
        return null;
    }

    default UserOptions getUserOptions() {
        return null;
    }

    default CheckRunner getCheckRunner() {
        return null;
    }
}
