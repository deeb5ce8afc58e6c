package com.alvotia.core;

/**
 * The location part of a session: its fix, its coordinates and whether it came from a mock provider.
 */
public interface LocationDetail {
    ContextData getContextData();

    ContextData getCoordinates();

    boolean isMock();
}
