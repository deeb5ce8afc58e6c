package com.alvotia.core;

/** The actions of the broadcasts the SDK sends to the host app. */
public final class SdkActions {
    private SdkActions() {
    }

    public static final class Broadcasts {
        private static final String PREFIX = "com.alvotia.core.";

        private Broadcasts() {
        }

        public static String startAction() {
            return PREFIX + "SDK_STARTED";
        }

        public static String resetAction() {
            return PREFIX + "SDK_RESET";
        }
    }
}
