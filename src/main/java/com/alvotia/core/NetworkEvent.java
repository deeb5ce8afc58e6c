/*
 * Event whose payload is the attached info's map, copied into a new HashMap, and whose type is a
 * fixed event name. Builder.build returns the builder itself; buildNetworkEvent creates the event.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NetworkEvent extends BaseEvent {
    private SensorInfo2 info;

    private NetworkEvent(Builder builder) {
        super(builder);
        this.info = builder.info;
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // info is dereferenced here, so the builder needs withInfo before the payload is created.
        return new HashMap<>(MapConverter.toMap(info.toMap()));
    }

    @Override
    public String getType() {
        return EventNames.textKey4;
    }

    /** BUILDER CLASS **/
    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private SensorInfo2 info;

        public NetworkEvent buildNetworkEvent() {
            return new NetworkEvent(this);
        }

        public Builder withInfo(SensorInfo2 info) {
            this.info = info;

            return this;
        }

        @Override
        public Builder build() {
            return this;
        }
    }
}
