package com.alvotia.core;

/** The SDK's connection to its backend: fetches the remote configuration, and is readied by the SDK step. */
public interface EventHub extends ConfigApi {
    void init();
}
