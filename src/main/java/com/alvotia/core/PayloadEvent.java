/*
 * Event carrying one TimedValue payload, built through PayloadEventBuilder, which inherits the
 * common record fields from BaseEventRecord.RecordBuilder. Callers set the payload and then call
 * createEvent(), because build() only returns the builder for chaining. createPayload converts the
 * payload through PayloadMapper.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayloadEvent extends BaseEvent2 {
    private TimedValue payload;

    private PayloadEvent(PayloadEventBuilder builder) {
        super(builder);
        this.payload = builder.payloadOf(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // Copies the entries into a new HashMap, so the caller gets a map it can change whatever
        // type PayloadMapper returns.
        Map<String, Serializable> map = new HashMap<>();
        map.putAll(new PayloadMapper(payload).toMap());
        return map;
    }

    @Override
    public String getType() {
        return EventTypes.PAYLOAD_EVENT;
    }

    public static class PayloadEventBuilder extends BaseEventRecord.RecordBuilder<PayloadEventBuilder> {
        private TimedValue payload;

        public static TimedValue payloadOf(PayloadEventBuilder builder) {
            return builder.payload;
        }

        public PayloadEventBuilder setPayload(TimedValue payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public PayloadEventBuilder build() {
            return this;
        }

        public PayloadEvent createEvent() {
            return new PayloadEvent(this);
        }
    }
}
