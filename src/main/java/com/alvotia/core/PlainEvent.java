/*
 * Event with a fixed type name and no payload of its own, created via Builder.buildPlainEvent.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PlainEvent extends BaseEvent {
    private PlainEvent(Builder builder) {
        super(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // Each call returns a new empty map, so callers may add to it without affecting later
        // payloads.
        return new HashMap<>();
    }

    @Override
    public String getType() {
        return EventNames.textKey10;
    }

    /** BUILDER CLASS **/
    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        public PlainEvent buildPlainEvent() {
            return new PlainEvent(this);
        }

        @Override
        public Builder build() {
            return this;
        }
    }
}
