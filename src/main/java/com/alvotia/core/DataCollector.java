package com.alvotia.core;

/** A source of collected data: the remote-config session (start/markReady/getLastResult) or a one-shot collector (collect). */
public interface DataCollector {
    default void start() {
    }

    default void markReady() {
    }

    default TimedPayload getLastResult() {
        return null;
    }

    default CollectionConfig collect() {
        return null;
    }
}
