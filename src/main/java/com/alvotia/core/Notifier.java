package com.alvotia.core;

/** Tells the host app that the SDK has started. */
public interface Notifier {
    void init();
}
