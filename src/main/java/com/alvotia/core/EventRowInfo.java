package com.alvotia.core;

/**
 * The id of a stored event row and the size in bytes of its values.
 */
public class EventRowInfo {
    private final String eventId;
    private final int size;

    public EventRowInfo(String eventId, int size) {
        this.eventId = eventId;
        this.size = size;
    }

    public String getEventId() {
        return eventId;
    }

    public int getSize() {
        return size;
    }
}
