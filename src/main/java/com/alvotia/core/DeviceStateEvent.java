/*
 * Builds an event whose payload carries three values read from an AuthState: its expiry, its
 * enabled flag and its token, each under a key from StringTable2. The nested Builder adds the
 * AuthState to the shared record-builder settings. The constructor passes the builder to the base
 * event first and then copies the AuthState out of it.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateEvent extends BaseEvent {
    private AuthState fields;

    public DeviceStateEvent(Builder builder) {
        super(builder);
        this.fields = Builder.getFields(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // Every put dereferences fields, so an event built without setFields throws
        // NullPointerException here rather than at build time.
        Map<String, Serializable> dataMap = new HashMap<>();
        dataMap.put(StringTable2.key1, this.fields.getExpiresAt());
        dataMap.put(StringTable2.key2, this.fields.isEnabled());
        dataMap.put(StringTable2.key3, this.fields.getToken());
        return dataMap;
    }

    @Override
    public String getType() {
        return EventNames.textKey6;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private AuthState fields;

        public Builder setFields(AuthState fields) {
            this.fields = fields;
            return this;
        }

        public static AuthState getFields(Builder builder) {
            return builder.fields;
        }

        /**
         * Returns the builder typed as Builder so that setters inherited from RecordBuilder can
         * keep chaining.
         */
        @Override
        public Builder self() {
            return this;
        }

        public DeviceStateEvent build() {
            return new DeviceStateEvent(this);
        }
    }
}
