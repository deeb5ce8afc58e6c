/*
 * Same scheme as ActionNames, under the location prefix. Store wraps one name, PredictionNames
 * builds two, and the nested classes hand out fixed ids and actions through static methods.
 * ActivityRecognition delegates to ActionNames.ACTIONS, so those two actions carry the core prefix
 * rather than this one.
 */
package com.alvotia.core;

/**
 * Names of the location part's jobs, intent actions, extras and stores: each name has one distinct,
 * stable value.
 */
public final class Actions {
    private static final String PREFIX = "com.alvotia.core.location.";

    public static final Store ALARMS = new Store(PREFIX + "alarms");
    public static final Store TRANSITIONS = new Store(PREFIX + "transitions");
    public static final Store MAIN_DATABASE = new Store(PREFIX + "main.db");
    public static final Store VISITS_DATABASE = new Store(PREFIX + "visits.db");
    public static final PredictionNames PREDICTION_STORE = new PredictionNames();

    private Actions() {}

    public static final class Store {
        private final String name;

        /**
         * Private, so the four Store constants are the only instances.
         */
        private Store(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Both names are built on each call from PREFIX.
     */
    public static final class PredictionNames {
        public String getDatabaseName() { return PREFIX + "prediction.db"; }
        public String getPreferencesName() { return PREFIX + "prediction"; }
    }

    /**
     * Fixed job ids, distinct from each other, from PeriodicJob's id and from the ids in
     * ActionNames.
     */
    public static final class LegacyJob {
        public static int getId() { return 0x4C0101; }
        public static int getSecondaryId() { return 0x4C0102; }
    }

    public static final class PeriodicJob {
        public static int getId() { return 0x4C0103; }
    }

    public static final class LocationUpdate {
        public static String getAction() { return PREFIX + "LOCATION_UPDATE"; }
    }

    // The actions of the intents built by LocationIntents from ActionNames.ACTIONS.
    public static final class ActivityRecognition {
        public static String resultAction() { return ActionNames.ACTIONS.activityRecognition(); }
        public static String transitionAction() { return ActionNames.ACTIONS.activityTransition(); }
    }

    public static final class ExtraKeys {
        public static String getActionKey() { return PREFIX + "extra.ACTION"; }
    }
}
