package com.alvotia.core;

/** A feature that registers its listeners on the event bus. */
public interface Feature {
    void register();
}
