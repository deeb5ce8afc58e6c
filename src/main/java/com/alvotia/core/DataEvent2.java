/*
 * An event whose payload is a NamedValues object set through DataEventBuilder. The private
 * constructor reads that payload from the builder once, so setPayload must run before buildEvent.
 * createPayload then turns it into a map keyed by SecondaryTextConstants, and getType reports a
 * fixed event name.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataEvent2 extends BaseEvent {

    private NamedValues payload;

    private DataEvent2(DataEventBuilder builder) {
        super(builder);
        payload = DataEventBuilder.getPayload(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // The values map is added only when it is non-null and has entries, so an event with no
        // values produces a one-entry map. Copying into a new HashMap gives the result its own map
        // rather than the NamedValues' map.
        Map<String, Serializable> params = new HashMap<>();
        params.put(SecondaryTextConstants.TEXT_01, payload.getName());
        final Map<String, ? extends Serializable> values = payload.getValues();

        if (values != null && values.size() != 0) {
            params.put(SecondaryTextConstants.TEXT_02, new HashMap<>(values));
        }
        return params;
    }

    public static class DataEventBuilder extends BaseEventRecord.RecordBuilder<DataEventBuilder> {

        private NamedValues payload;

        public static NamedValues getPayload(DataEventBuilder builder) {
            return builder.payload;
        }

        public DataEvent2 buildEvent() {
            return new DataEvent2(this);
        }
        public DataEventBuilder setPayload(NamedValues payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public DataEventBuilder build() {
            // This returns the builder itself, not an event; only buildEvent creates a DataEvent2.
            return this;
        }
    }

    @Override
    public String getType() {
        return EventNames.textKey9;
    }
}
