/*
 * Event type whose payload is a normalized copy of a wrapped parameter map. Instances are made
 * only through the nested Builder, which holds the wrapper and passes itself to the private
 * constructor; the shared base fields come from the inherited builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttributeEvent extends BaseEvent {

    private AttributeEvent(Builder builder) {
        super(builder);
        this.params = Builder.getParams(builder);
    }

    private ValueWrapper2 params;

    @Override
    public Map<String, Serializable> createPayload() {
        // Builds a fresh HashMap from the normalized wrapped value on every call, so changes to
        // the result never reach params; params is whatever setParams last stored, or null if it
        // was never called.
        return new HashMap<>(MapUtils2.normalize(params.getValue()));
    }

    @Override
    public String getType() {
        return EventNames.textKey3;
    }

    public static class Builder extends RecordBuilder<Builder> {
        private ValueWrapper2 params;

        public static ValueWrapper2 getParams(Builder builder) {
            return builder.params;
        }

        public Builder setParams(ValueWrapper2 params) {
            this.params = params;
            return this;
        }

        public AttributeEvent build() {
            return new AttributeEvent(this);
        }

        @Override
        public Builder self() {
            return this;
        }
    }
}
