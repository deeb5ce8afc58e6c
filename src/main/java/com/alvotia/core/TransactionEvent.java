/*
 * A BaseEvent of type TRANSACTION whose payload holds three values from the inner value of a
 * ValueWrapper3, built as a fresh map on each createPayload call.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TransactionEvent extends BaseEvent {

    private final ValueWrapper3 value;

    private TransactionEvent(final Builder builder) {
        super(builder);
        value = Builder.getValue(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        final Map<String, Serializable> map = new HashMap<>();
        // The keys are rotated against the getters: firstValue receives getSecondValue,
        // secondValue receives getThirdValue, and thirdValue receives getFirstValue; a builder
        // without setValue makes this throw a NullPointerException.
        map.put(SdkStrings.firstValue, value.getValue().getSecondValue());
        map.put(SdkStrings.secondValue, value.getValue().getThirdValue());
        map.put(SdkStrings.thirdValue, value.getValue().getFirstValue());

        return map;
    }

    @Override
    public String getType() {
        return EventTypes.TRANSACTION;
    }

    public static class Builder extends RecordBuilder<Builder> {
        private ValueWrapper3 value;

        public TransactionEvent build() {
            return new TransactionEvent(this);
        }

        public Builder setValue(final ValueWrapper3 value) {
            this.value = value;
            return this;
        }

        public static ValueWrapper3 getValue(final Builder builder) {
            return builder.value;
        }

        /**
         * Returning this lets setters inherited from RecordBuilder chain back as this Builder
         * type.
         */
        @Override
        public Builder self() {
            return this;
        }
    }
}
