/*
 * Every string here is PREFIX plus a fixed suffix, except the geofence table name. Top-level
 * constants wrap one string, which getName, getValue and getKey all return. Nested holders group
 * further names by use. Some hand them out through one shared instance, such as ACTIONS, KEYS and
 * DATABASE; others use static methods. Actions.ActivityRecognition reads its two actions from
 * ACTIONS.
 */
package com.alvotia.core;

/**
 * Names of the SDK's intent actions, stores, databases, keys and job ids: each name has one distinct,
 * stable value.
 */
public final class ActionNames {
    private static final String PREFIX = "com.alvotia.core.";

    /**
     * Each constant is PREFIX plus its suffix; for example, REFRESH holds
     * "com.alvotia.core.refresh". The suffix need not echo the constant's name, as PREFS_NAME and
     * PREFERENCES show.
     */
    public static final ActionNames SYSTEM_TIME = new ActionNames(PREFIX + "system_time");
    public static final ActionNames PREFS_NAME = new ActionNames(PREFIX + "limited_mode");
    public static final ActionNames REFRESH = new ActionNames(PREFIX + "refresh");
    public static final ActionNames REMOTE_CONFIG = new ActionNames(PREFIX + "remote_config");
    public static final ActionNames SPO = new ActionNames(PREFIX + "spo");
    public static final ActionNames PREFERENCES = new ActionNames(PREFIX + "dependency_events");
    /**
     * These two end with a dot, unlike the other constants.
     */
    public static final ActionNames SETTINGS_PREFIX = new ActionNames(PREFIX + "settings.");
    public static final ActionNames STORAGE_PREFIX = new ActionNames(PREFIX + "storage.");

    /**
     * The holders keep no state and build their strings on each call, so one shared instance of
     * each is enough.
     */
    public static final IntentActions ACTIONS = new IntentActions();
    public static final StoreKeys KEYS = new StoreKeys();
    public static final Databases DATABASE = new Databases();
    public static final Geofences GEOFENCES = new Geofences();
    public static final Directories DIRECTORIES = new Directories();
    public static final TimeKeys TIME_KEYS = new TimeKeys();
    public static final Alarm ALARM_ACTION = new Alarm();
    public static final Job LOCATION_JOB = new Job();

    private final String value;

    /**
     * Private, so the eight constants above are the only instances.
     */
    private ActionNames(String value) {
        this.value = value;
    }

    public String getName() {
        return value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return value;
    }

    /**
     * Action suffixes are upper case, unlike the store and database names below.
     */
    public static final class IntentActions {
        public String activityRecognition() { return PREFIX + "ACTIVITY_RECOGNITION"; }
        public String activityTransition() { return PREFIX + "ACTIVITY_TRANSITION"; }
        public String geofenceTransition() { return PREFIX + "GEOFENCE_TRANSITION"; }
        public String gpsScan() { return PREFIX + "GPS_SCAN"; }
        public String locationRecovery() { return PREFIX + "LOCATION_RECOVERY"; }
        public String visitsClientNetworkAvailable() { return PREFIX + "VISITS_CLIENT_NETWORK_AVAILABLE"; }
        public String visitsPredictor() { return PREFIX + "VISITS_PREDICTOR"; }
        public String visitsPredictorRecovery() { return PREFIX + "VISITS_PREDICTOR_RECOVERY"; }
    }

    /**
     * The legacy keys come in numbered variants 1 to 3, but background, screen and visits have
     * only 1 and 3.
     */
    public static final class StoreKeys {
        public String consentStore() { return PREFIX + "consent"; }
        public String defaultStore() { return PREFIX + "default"; }
        public String locationStore() { return PREFIX + "location"; }
        public String optOutStore() { return PREFIX + "opt_out"; }
        public String optionsStore() { return PREFIX + "options"; }
        public String legacyAppId1() { return PREFIX + "legacy.app_id.1"; }
        public String legacyAppId2() { return PREFIX + "legacy.app_id.2"; }
        public String legacyAppId3() { return PREFIX + "legacy.app_id.3"; }
        public String legacyBackground1() { return PREFIX + "legacy.background.1"; }
        public String legacyBackground3() { return PREFIX + "legacy.background.3"; }
        public String legacyConsent1() { return PREFIX + "legacy.consent.1"; }
        public String legacyConsent2() { return PREFIX + "legacy.consent.2"; }
        public String legacyConsent3() { return PREFIX + "legacy.consent.3"; }
        public String legacyLogEnabled1() { return PREFIX + "legacy.log_enabled.1"; }
        public String legacyLogEnabled2() { return PREFIX + "legacy.log_enabled.2"; }
        public String legacyLogEnabled3() { return PREFIX + "legacy.log_enabled.3"; }
        public String legacyPrivacy1() { return PREFIX + "legacy.privacy.1"; }
        public String legacyPrivacy2() { return PREFIX + "legacy.privacy.2"; }
        public String legacyPrivacy3() { return PREFIX + "legacy.privacy.3"; }
        public String legacyScreen1() { return PREFIX + "legacy.screen.1"; }
        public String legacyScreen3() { return PREFIX + "legacy.screen.3"; }
        public String legacyVisits1() { return PREFIX + "legacy.visits.1"; }
        public String legacyVisits3() { return PREFIX + "legacy.visits.3"; }
    }

    public static final class Databases {
        public String firstName() { return PREFIX + "db.first"; }
        public String secondName() { return PREFIX + "db.second"; }
        public String thirdName() { return PREFIX + "db.third"; }
    }

    public static final class Geofences {
        public String getDatabaseName() { return PREFIX + "geofences.db"; }
        /**
         * The only value in this class without PREFIX.
         */
        public String getTableName() { return "geofences"; }
    }

    public static final class Directories {
        public String getCheckDirName() { return PREFIX + "backup_check"; }
    }

    public static final class TimeKeys {
        public String wallTimeKey() { return PREFIX + "wall_time"; }
        public String typeKey() { return PREFIX + "type"; }
    }

    public static final class Alarm {
        public String getAction() { return PREFIX + "ALARM"; }
        /**
         * The request code and job ids in this class are fixed ints that differ from each other
         * and from the ids in Actions.
         */
        public int getRequestCode() { return 0x4C0001; }
    }

    public static final class Job {
        public int getJobId() { return 0x4C0002; }
    }

    /**
     * This holder and the ones after it use static methods instead of a shared instance.
     */
    public static final class Keys {
        public static String getAction() { return PREFIX + "LOCATION_SERVICE"; }
    }

    /**
     * getName and getSource return the same strings as request and retry; getKind and getCount are
     * fixed ints.
     */
    public static final class RemoteConfigActions {
        public static String request() { return PREFIX + "REMOTE_CONFIG_REQUEST"; }
        public static String retry() { return PREFIX + "REMOTE_CONFIG_RETRY"; }
        public static String getName() { return request(); }
        public static String getSource() { return retry(); }
        public static int getKind() { return 0x4C0003; }
        public static int getCount() { return 0x4C0004; }
    }

    /**
     * Same pattern: getRequestName and getRetryName alias the two actions, and the two kinds are
     * fixed ints.
     */
    public static final class DeviceDataActions {
        public static String deviceDataManager() { return PREFIX + "DEVICE_DATA_REQUEST"; }
        public static String deviceDataManagerRetry() { return PREFIX + "DEVICE_DATA_RETRY"; }
        public static String getRequestName() { return deviceDataManager(); }
        public static String getRetryName() { return deviceDataManagerRetry(); }
        public static int getRequestKind() { return 0x4C0005; }
        public static int getRetryKind() { return 0x4C0006; }
    }

    /**
     * Each action comes with a matching retry action.
     */
    public static final class EventActions {
        public static String events() { return PREFIX + "EVENTS"; }
        public static String eventsRetry() { return PREFIX + "EVENTS_RETRY"; }
        public static String criticalEvents() { return PREFIX + "CRITICAL_EVENTS"; }
        public static String criticalEventsRetry() { return PREFIX + "CRITICAL_EVENTS_RETRY"; }
        public static String errorNotifier() { return PREFIX + "ERROR_NOTIFIER"; }
        public static String errorNotifierRetry() { return PREFIX + "ERROR_NOTIFIER_RETRY"; }
    }
}
