/*
 * An event whose type string is the name given to its builder and whose payload is the map a
 * DataSourceMapper makes from the builder's SessionInfo. Callers set the source and name on
 * Builder, then call create. build returns the builder itself, not an event.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataEvent extends BaseEvent implements Event {
    private final SessionInfo source2;
    private final String eventName;

    private DataEvent(Builder builder) {
        super(builder);
        this.source2 = Builder.getSource(builder);
        this.eventName = Builder.getEventName(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // A new mapper and a new HashMap are made on every call, so each caller gets its own map
        // to modify.
        DataSourceMapper dataSourceMapper = new DataSourceMapper(source2);
        Map<String, Serializable> biometricMap = new HashMap<>();

        biometricMap.putAll(dataSourceMapper.toMap());

        return biometricMap;
    }

    @Override
    public String getType() {
        return eventName;
    }

    public static class Builder extends RecordBuilder<Builder> {
        private SessionInfo source2;
        private String eventName;

        public Builder setSource(SessionInfo source) {
            this.source2 = source;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public DataEvent create() {
            return new DataEvent(this);
        }

        /**
         * Returns this builder so chained calls stay typed as DataEvent.Builder; the event itself
         * comes only from create.
         */
        @Override
        public Builder build() {
            return this;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static SessionInfo getSource(Builder builder) {
            return builder.source2;
        }
    }
}
