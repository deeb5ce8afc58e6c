package com.alvotia.core;

import java.util.Collection;

/**
 * Gives the sessions a payload reports.
 */
public interface SessionSource {
    Collection<SessionInfo3> getSessions();
}
