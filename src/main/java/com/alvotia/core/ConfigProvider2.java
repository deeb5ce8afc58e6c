/*
 * Declares a provider with two accessors, returning a LongPair and an EventSnapshot.
 */
package com.alvotia.core;

public interface ConfigProvider2 {
    LongPair getPrimary();

    EventSnapshot getSecondary();
}
