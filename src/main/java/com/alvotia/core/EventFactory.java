/*
 * Wraps a payload map as a SignalSnapshot. It converts the map to JSON and records the start time,
 * the session id and a priority in the snapshot's flags.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class EventFactory {
    public SignalSnapshot createEvent(Long startTime, Map<String, Serializable> payload, String id) {
        // Without an explicit priority the flags get Integer.MAX_VALUE.
        return createEvent(startTime, payload, id, Integer.MAX_VALUE);
    }

    public SignalSnapshot createEvent(Long startTime, Map<String, Serializable> payload, String id, int priority) {
        JSONObject json = JsonUtils.toJsonObject(payload);
        return new SignalSnapshot.Builder()
                .setStartTime(startTime)
                .setPayload(json)
                .setSessionId(id)
                .setFlags(priority)
                .build();
    }
}
