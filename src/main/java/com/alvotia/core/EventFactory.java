package com.alvotia.core;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class EventFactory {
    public SignalSnapshot createEvent(Long source, Map<String, Serializable> payload, String id) {
        return createEvent(source, payload, id, Integer.MAX_VALUE);
    }

    public SignalSnapshot createEvent(Long source, Map<String, Serializable> payload, String id, int windGust) {
        JSONObject json = JsonUtils.toJsonObject(payload);
        return new SignalSnapshot.Builder()
                .setStartTime(source)
                .setPayload(json)
                .setSessionId(id)
                .setFlags(windGust)
                .build();
    }
}
