package com.alvotia.core;

/**
 * Bus event: the stored session changed; holds the new one (null when cleared).
 */
public class SessionChangedEvent implements Event {
    private final AuthSession session;

    public SessionChangedEvent(AuthSession session) {
        this.session = session;
    }

    public AuthSession getSession() {
        return session;
    }
}
