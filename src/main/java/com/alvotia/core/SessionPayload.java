/*
 * Converts the sessions of a SessionSource into a map with one entry, KeyConstants.SESSIONS,
 * holding a list of per-session maps built by DeviceAttributes.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SessionPayload {
    private final Collection<SessionInfo3> sessions;

    public SessionPayload(@NonNull SessionSource payload) {
        this.sessions = payload.getSessions();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> data = new HashMap<>();
        ArrayList sessionsList = new ArrayList<>(sessions.size());
        for (SessionInfo3 sessionDetails : sessions) {
            // Null entries are skipped, so the list can be shorter than the collection; an empty
            // collection still yields the key with an empty list.
            if (sessionDetails != null) {
                sessionsList.add(new DeviceAttributes(sessionDetails).toMap());
            }
        }
        data.put(KeyConstants.SESSIONS, sessionsList);
        return data;
    }
}
