/*
 * An event carrying a DeviceState2 and a timestamp. createPayload flattens the state through
 * DeviceStateMapper and adds the timestamp under a shared key constant. toReport adjusts the base
 * report with two fixed message strings, and getType returns a constant type name. Instances come
 * from Builder.create after setDeviceState and setTimestamp.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateEvent2 extends BaseEvent2 {
    private final String successMessage = "Successfully sent a device state event";
    private final String failureMessage = "Failure to send a device state event";

    private final DeviceState2 deviceState;
    private final Long timestamp;

    public DeviceStateEvent2(Builder builder) {
        super(builder);
        this.deviceState = Builder.getSource(builder);
        this.timestamp = Builder.getTimestamp(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        DeviceStateMapper deviceStateMapper = new DeviceStateMapper(deviceState);
        Map<String, Serializable> deviceStateMap = new HashMap<>();
        deviceStateMap.putAll(deviceStateMapper.toMap());
        // The timestamp goes in after the mapper's entries, so whatever putValue stores under this
        // key takes the place of any mapper entry with the same key.
        MapHelper.putValue(deviceStateMap, CoreStringConstants.STRING_63, timestamp);
        return deviceStateMap;
    }

    @Override
    public SessionData toReport(boolean enableIpAddress) {
        // Starts from the base class report for the same IP-address flag and rebuilds it through
        // toBuilder, setting the two message fields on the copy.
        return super.toReport(enableIpAddress).toBuilder()
                .setUrl(successMessage)
                .setToken(failureMessage)
                .build();
    }

    @Override
    public String getType() {
        return StringConstants3.encodedString19;
    }

    public static class Builder extends RecordBuilder<Builder> {
        private DeviceState2 deviceState;
        private Long timestamp;

        public Builder setDeviceState(DeviceState2 deviceState) {
            this.deviceState = deviceState;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public Builder build() {
            return this;
        }

        /**
         * build returns the builder, so this is the call that actually makes the event.
         */
        public DeviceStateEvent2 create() {
            return new DeviceStateEvent2(this);
        }

        public static Long getTimestamp(Builder builder) {
            return builder.timestamp;
        }

        public static DeviceState2 getSource(Builder builder) {
            return builder.deviceState;
        }
    }
}
