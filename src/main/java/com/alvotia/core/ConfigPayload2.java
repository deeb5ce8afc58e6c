/*
 * Event whose payload comes from a ValueHolder3 config. The Builder collects the config together
 * with the base fields handled by BaseEventRecord.RecordBuilder, and build hands itself to the
 * private constructor. createPayload then turns the config's value into a flag map through
 * FlagsRecord.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigPayload2 extends BaseEvent {

    private ValueHolder3 config;

    private ConfigPayload2(Builder builder) {
        super(builder);
        // The config must be set on the builder before build, because createPayload dereferences
        // it without a null check.
        config = Builder.getConfig(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // Copying into a new HashMap gives each caller its own mutable map.
        return new HashMap<>(FlagsRecord.toFlagsMap(config.getValue()));
    }

    @Override
    public String getType() {
        return EventNames.textKey2;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private ValueHolder3 config;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setConfig(ValueHolder3 config) {
            this.config = config;
            return this;
        }

        public static ValueHolder3 getConfig(Builder builder) {
            return builder.config;
        }

        public ConfigPayload2 build() {
            return new ConfigPayload2(this);
        }
    }

}
