package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CombinedPayload extends BaseEvent2 {

    private final FirstSecondPair inputs;

    private CombinedPayload(final Builder builder) {
        super(builder);
        inputs = Builder.getInputs(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        final Map<String, Serializable> result = new HashMap<>();
        result.putAll(BooleanSettings.toMap(inputs.getFirst()));
        result.putAll(FlagPair.encodeMap(inputs.getSecond()));
        return result;
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString2;
    }

    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private FirstSecondPair inputs;

        public static FirstSecondPair getInputs(final Builder builder) {
            return builder.inputs;
        }

        public CombinedPayload build() {
            return new CombinedPayload(this);
        }

        public Builder setInputs(final FirstSecondPair value) {
            inputs = value;
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }
    }
}
