package com.alvotia.core;

/** A component a step starts: either it starts work (start) or it subscribes to the event bus (subscribe). */
public interface Startable {
    default void start() {
    }

    default void subscribe() {
    }
}
