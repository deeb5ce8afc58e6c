/*
 * Event of type EventTypes.VALUE_SET whose payload map holds the values of a ValueSetHolder under
 * EventKeys.VALUES. Instances come only from Builder, which extends the shared record builder so
 * common event fields reach BaseEvent through super(builder).
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventPayload extends BaseEvent {
    private final ValueSetHolder payload;

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private ValueSetHolder payload;

        public static ValueSetHolder getPayload(Builder builder) {
            return builder.payload;
        }

        public Builder setPayload(ValueSetHolder payload) {
            this.payload = payload;
            return this;
        }

        public EventPayload build() {
            return new EventPayload(this);
        }

        /**
         * Returning this lets inherited builder methods chain with the Builder type.
         */
        @Override
        public Builder self() {
            return this;
        }
    }

    private EventPayload(Builder builder) {
        super(builder);
        this.payload = Builder.getPayload(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        Map<String, Serializable> map = new HashMap<>();
        map.put(EventKeys.VALUES, this.payload.getValues());
        return map;
    }

    @Override
    public String getType() {
        return EventTypes.VALUE_SET;
    }
}
