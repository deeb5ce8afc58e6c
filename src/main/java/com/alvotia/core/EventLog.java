package com.alvotia.core;

/** Records the SDK's own metric events: held until started, then posted on the bus while consent allows. */
public interface EventLog {
    void start();

    void init();

    void store(Event event);
}
