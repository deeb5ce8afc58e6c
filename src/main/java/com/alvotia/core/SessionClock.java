package com.alvotia.core;

/** Time and session ids of tracking events. */
public interface SessionClock {
    long now();

    // A new, random id for a tracking session.
    String newSessionId();
}
