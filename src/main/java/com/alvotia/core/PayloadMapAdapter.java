/*
 * Converts the Payload2 it was given into a map, with the sightings under items and the duration
 * under duration; payload must not be null.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a batch of beacon sightings into the payload map of a client data event.
 */
public class PayloadMapAdapter {
    static final String KEY_ITEMS = "items";
    static final String KEY_DURATION = "duration";
    static final String KEY_LABEL = "label";
    static final String KEY_MAJOR = "major";
    static final String KEY_MINOR = "minor";

    private final Payload2 payload;

    public PayloadMapAdapter(Payload2 payload) {
        this.payload = payload;
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        ArrayList<HashMap<String, Serializable>> items = new ArrayList<>();
        // A null item collection still yields an empty items list. Each sighting becomes its own
        // map holding only those of its label, major and minor values that are present.
        if (payload.getItems() != null) {
            for (SessionInfo3 item : payload.getItems()) {
                HashMap<String, Serializable> entry = new HashMap<>();
                MapHelper.putIfNotNull(entry, KEY_LABEL, item.getLabel());
                MapHelper.putIfNotNull(entry, KEY_MAJOR, item.getMajorVersion());
                MapHelper.putIfNotNull(entry, KEY_MINOR, item.getMinorVersion());
                items.add(entry);
            }
        }
        map.put(KEY_ITEMS, items);
        // The long duration is boxed to a Long; ArrayList and HashMap are Serializable, so both
        // values fit the map.
        map.put(KEY_DURATION, payload.getDuration());
        return map;
    }
}
