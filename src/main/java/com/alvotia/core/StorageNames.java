/*
 * Supplies the fixed names of three preference stores as Prefs objects, and in LegacyDatabases the
 * names of older databases and stores through static getters. Nothing here opens, reads or deletes
 * a store; the class only hands out names.
 */
package com.alvotia.core;

/**
 * Names of the stores and databases that the location part's migrations read or delete.
 */
public final class StorageNames {
    /**
     * These are shared, immutable instances; each wraps one fixed preferences name.
     */
    public static final Prefs scheduledTaskPrefs = new Prefs("scheduled_tasks");
    public static final Prefs visitsPrefs = new Prefs("visits");
    public static final Prefs irregularityPrefs = new Prefs("irregularity");

    /**
     * The class holds constants only and cannot be instantiated.
     */
    private StorageNames() {
    }

    /**
     * Prefs wraps a single name. Its constructor is package-private, so only code in this package
     * can create one.
     */
    public static final class Prefs {
        private final String preferencesName;

        Prefs(String preferencesName) {
            this.preferencesName = preferencesName;
        }

        public String getPreferencesName() {
            return preferencesName;
        }
    }

    /**
     * Each method returns the same literal on every call. The private constructor prevents
     * instances.
     */
    public static final class LegacyDatabases {
        private LegacyDatabases() {
        }

        public static String migrationStoreName() {
            return "location_migrations";
        }

        public static String databaseName() {
            return "location.db";
        }

        public static String visitsDbName() {
            return "visits.db";
        }

        public static String visitsModeDbName() {
            return "visits_mode.db";
        }

        public static String firstLegacyDbName() {
            return "scheduled_tasks.db";
        }

        public static String secondLegacyDbName() {
            return "scheduled_jobs.db";
        }

        public static String geofenceListenerModelName() {
            return "geofence_listener_model";
        }

        public static String povDbName() {
            return "pov.db";
        }

        public static String healthDbName() {
            return "health.db";
        }
    }
}
