package com.alvotia.core;

/** Source of the id of the current app session. */
public interface SessionIds {
    String currentSessionId();
}
