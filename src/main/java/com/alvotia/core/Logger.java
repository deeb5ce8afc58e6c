package com.alvotia.core;

/**
 * Reports the SDK's failures, each under the module where it happened.
 */
public interface Logger {

    static void setIsEnabled(boolean enabled) {
        SdkConfig2.setEnabled(enabled);
    }

    void log(String tag, Throwable throwable, ModuleBase module, boolean fatal);

    default void log(String tag, Throwable throwable, ModuleBase module) {
        log(tag, throwable, module, BaseException.isFatal(throwable));
    }

    default void report(String tag, Throwable throwable, ModuleBase module, boolean fatal) {
        log(tag, throwable, module, fatal);
    }
}
