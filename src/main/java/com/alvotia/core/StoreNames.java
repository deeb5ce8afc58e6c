/*
 * Groups store and database names by area in nested final classes. Each class has a private
 * constructor and static methods that return a fixed literal, so callers always get the same
 * string for a name.
 */
package com.alvotia.core;

/**
 * Names of the stores and databases that the core's migrations read, write or delete.
 */
public final class StoreNames {
    private StoreNames() {
    }

    /**
     * Names used by the core. Of these, only dbStore ends in ".db"; the rest are plain store
     * names.
     */
    public static final class Core {
        private Core() {
        }

        public static String migrationStore() {
            return "core_migrations";
        }

        public static String configStore() {
            return "configs";
        }

        public static String legacyStore() {
            return "legacy";
        }

        public static String userStore() {
            return "user";
        }

        public static String dbStore() {
            return "core.db";
        }

        public static String registrationStore() {
            return "registration";
        }

        public static String pushStore() {
            return "push";
        }

        public static String schedulingStore() {
            return "scheduling";
        }

        public static String schedulerStore() {
            return "scheduler";
        }

        public static String wakeUpStore() {
            return "wake_up";
        }

        public static String profileStore() {
            return "profile";
        }

        public static String deprecatedStore() {
            return "deprecated";
        }
    }

    /**
     * Each of the remaining nested classes holds a single name.
     */
    public static final class ConsentNames {
        private ConsentNames() {
        }

        public static String consentStore() {
            return "consent";
        }
    }

    /**
     * TimeNames and DbNames both declare getStoreName, so a call must be qualified by its class
     * name when both are imported statically.
     */
    public static final class TimeNames {
        private TimeNames() {
        }

        public static String getStoreName() {
            return "time";
        }
    }

    public static final class AlarmNames {
        private AlarmNames() {
        }

        public static String getAlarmStoreName() {
            return "alarms";
        }
    }

    public static final class JobTags {
        private JobTags() {
        }

        public static String getJobStoreName() {
            return "jobs";
        }
    }

    public static final class DbNames {
        private DbNames() {
        }

        public static String getStoreName() {
            return "databases";
        }
    }
}
