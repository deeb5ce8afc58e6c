package com.alvotia.core;

/**
 * Hands the failures of the bus's stream threads to the {@link Logger}.
 */
public class ErrorListener {
    private final Logger logger;

    public ErrorListener(Logger logger) {
        this.logger = logger;
    }

    public void onError(String tag, Throwable throwable) {
        logger.log(tag, throwable, LogLevel.ERROR, true);
    }
}
