package com.alvotia.core;

/** Hands a named location request to the location source, with a timeout. */
public interface TaskScheduler2 {
    void start();

    void schedule(String requestName, LocationCallbackTask callback, long timeoutMillis);
}
