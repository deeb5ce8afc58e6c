/*
 * A tracked event sent as a request: the builder adds a TrackingEvent to the base record fields,
 * and createPayload builds the payload map from that event and its request context through
 * EventPayloadBuilder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The request that sends one visit, with the device and app context it was made in.
 */
public class EventRequest extends BaseEvent2 {

    private final EventContext requestParams;
    private final TrackingEvent event;

    public EventRequest(final Builder builder) {
        super(builder);
        this.requestParams = Builder.getSource(builder);
        this.event = builder.event;
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // The built params are copied into a new HashMap, so a caller can change the returned map
        // without touching the map buildParams returned.
        return new HashMap<>(EventPayloadBuilder.buildParams(this.requestParams, this.event, false));
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString16;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {

        private TrackingEvent event;

        public Builder setEvent(final TrackingEvent event) {
            this.event = event;
            return this;
        }

        public EventRequest create() {
            return new EventRequest(this);
        }

        @Override
        public Builder build() {
            return this;
        }
    }
}
