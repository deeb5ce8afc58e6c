package com.alvotia.core;

/**
 * A component that registers its listeners on the event bus.
 */
public interface Registrable {

    void register();
}
