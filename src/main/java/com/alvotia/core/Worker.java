package com.alvotia.core;

/** Collects the facts of the app's environment once the SDK has started. */
public interface Worker {
    void init();
}
