/*
 * Copies six fields of a TrackingEvent into a map under fixed snake_case keys.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of a tracked visit event that its request sends as they are.
 */
public class SignalRecord2 {
    static final String KEY_EVENT_NAME = "event_name";
    static final String KEY_SESSION_ID = "session_id";
    static final String KEY_APP_VERSION = "app_version";
    static final String KEY_DURATION = "duration";
    static final String KEY_TIME_OFFSET = "time_offset";
    static final String KEY_PAYLOAD = "payload";

    /**
     * Held by reference and read when toMap runs, so later changes to the event show up in the
     * map.
     */
    private final TrackingEvent event;

    public SignalRecord2(TrackingEvent event) {
        this.event = event;
    }

    /**
     * Builds a new map on each call; any getter that returns null leaves its key out rather than
     * mapping it to null, so readers must treat a missing key as an absent value.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, KEY_EVENT_NAME, event.getEventName());
        MapHelper.putIfNotNull(map, KEY_SESSION_ID, event.getSessionId());
        MapHelper.putIfNotNull(map, KEY_APP_VERSION, event.getAppVersion());
        MapHelper.putIfNotNull(map, KEY_DURATION, event.getDuration());
        MapHelper.putIfNotNull(map, KEY_TIME_OFFSET, event.getTimeOffset());
        MapHelper.putIfNotNull(map, KEY_PAYLOAD, event.getPayload());
        return map;
    }
}
