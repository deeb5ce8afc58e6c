/*
 * Groups the fixed extras keys of a scheduled job into two nested holders, one for payload keys
 * and one for time and source keys.
 */
package com.alvotia.core;

// Keys of the values a scheduled job carries in its extras.
public final class BundleKeys {
    /**
     * Private constructors here and in both nested classes prevent instances; the keys are reached
     * only through the static methods.
     */
    private BundleKeys() {}

    public static final class ExtraKeys {
        private ExtraKeys() {}

        public static String extrasKey() {
            return "job_extras";
        }

        public static String tagKey() {
            return "job_action";
        }

        public static String urlKey() {
            return "job_description";
        }
    }

    public static final class TimeKeys {
        private TimeKeys() {}

        public static String timestampKey() {
            return "job_scheduled_time";
        }

        public static String sourceKey() {
            return "job_source";
        }
    }
}
