/*
 * Wraps a ValueHolder4 as an event. Its payload is ProfileData's map of the holder's value, and
 * its type is EventNames.textKey14. The constructor is private, so instances come only from the
 * Builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Event with the general data of the device and the app: the request params a {@link ValueHolder4} carries.
 */
public class ValueHolderEvent extends BaseEvent {
    private final ValueHolder4 holder;

    private ValueHolderEvent(Builder builder) {
        super(builder);
        // The holder is null if setEvent was not called. createPayload then fails when it reads
        // the value.
        this.holder = Builder.getEvent(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // The result is a new HashMap, so callers can change the payload without touching the map
        // ProfileData returned.
        return new HashMap<>(ProfileData.toMap(holder.getValue()));
    }

    @Override
    public String getType() {
        return EventNames.textKey14;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private ValueHolder4 event;

        public static ValueHolder4 getEvent(Builder builder) {
            return builder.event;
        }

        public Builder setEvent(ValueHolder4 event) {
            this.event = event;
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }

        public ValueHolderEvent build() {
            return new ValueHolderEvent(this);
        }
    }
}
