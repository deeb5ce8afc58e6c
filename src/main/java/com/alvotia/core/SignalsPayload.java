/*
 * Event that reports one SignalSource as a key/value payload. It is built with builder(), then
 * setSource, then create. build returns the builder itself, so create is the call that makes the
 * event. createPayload always puts the source name and puts the value, type and id through
 * MapHelper.putIfNotNull.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SignalsPayload extends BaseEvent {
    private final SignalSource dataSource;

    public static SignalsPayloadBuilder builder() {
        return new SignalsPayloadBuilder();
    }

    public SignalsPayload(final SignalsPayloadBuilder builder) {
        super(builder);
        // setSource must have been given a non-null source, because createPayload uses dataSource
        // without a check.
        dataSource = SignalsPayloadBuilder.getSource(builder);
    }

    public static class SignalsPayloadBuilder extends BaseEventRecord.RecordBuilder<SignalsPayloadBuilder> {

        private SignalSource signalSource;

        private SignalsPayloadBuilder() { }

        public static SignalSource getSource(final SignalsPayloadBuilder builder) {
            return builder.signalSource;
        }

        public SignalsPayloadBuilder setSource(final SignalSource source) {
            this.signalSource = source;
            return this;
        }

        /**
         * Returns this so the base builder's chaining keeps the SignalsPayloadBuilder type. No
         * event is made here.
         */
        @Override
        public SignalsPayloadBuilder build() {
            return this;
        }

        public SignalsPayload create() {
            return new SignalsPayload(this);
        }
    }

    @Override
    public Map<String, Serializable> createPayload() {
        final Map<String, Serializable> map = new HashMap<>();
        map.put(StringConstants5.KEY_ONE, dataSource.getName());
        MapHelper.putIfNotNull(map, StringConstants5.KEY_TWO, dataSource.getValue());
        MapHelper.putIfNotNull(map, StringConstants5.KEY_THREE, dataSource.getType());
        MapHelper.putIfNotNull(map, StringConstants5.KEY_FOUR, dataSource.getId());

        return map;
    }

    @Override
    public String getType() {
        return EventNames.textKey13;
    }
}
