package com.alvotia.core;

/** Classifies movement from session samples. */
public interface MovementTracker {
    TimeRange update(TimeRange range, SessionInfo2 recent);

    boolean isSimilar(SessionInfo2 late, SessionInfo2 recent);
}
