/*
 * An event whose payload is five fields drawn from a ConfigData. The builder collects that data
 * alongside the base event settings handled by its parent builder, and create constructs the
 * event. createPayload flattens the app id, device id, version, source and region into a map under
 * FieldNames keys.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventPayload3 extends BaseEvent {
    private final ConfigData info;

    private EventPayload3(EventPayloadBuilder builder) {
        super(builder);
        this.info = EventPayloadBuilder.getData(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        Map<String, Serializable> map = new HashMap<>();
        MapHelper.putIfNotNull(map, FieldNames.FIELD_1, info.getAppId());
        MapHelper.putIfNotNull(map, FieldNames.FIELD_2, info.getDeviceId());
        MapHelper.putIfNotNull(map, FieldNames.FIELD_3, info.getVersion());
        MapHelper.putIfNotNull(map, FieldNames.FIELD_4, info.getSource());
        MapHelper.putIfNotNull(map, FieldNames.FIELD_5, info.getRegion());
        return map;
    }

    @Override
    public String getType() {
        return EventNames.textKey16;
    }

    public static class EventPayloadBuilder extends BaseEventRecord.RecordBuilder<EventPayloadBuilder> {
        private ConfigData data;

        public EventPayloadBuilder setData(ConfigData data) {
            this.data = data;
            return this;
        }

        /**
         * build only returns the builder itself; create is what constructs the event.
         */
        @Override
        public EventPayloadBuilder build() {
            return this;
        }

        public EventPayload3 create() {
            return new EventPayload3(this);
        }

        public static ConfigData getData(EventPayloadBuilder instance) {
            return instance.data;
        }
    }
}
