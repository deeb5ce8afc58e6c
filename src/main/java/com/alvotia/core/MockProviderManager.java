package com.alvotia.core;

/** Adds and removes mock (test) location providers. */
public interface MockProviderManager {
    void addMockProvider(String provider);

    void removeMockProvider(String provider);
}
