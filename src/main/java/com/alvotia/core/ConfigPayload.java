package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigPayload extends BaseEvent {

    private SignalRecord config;

    private ConfigPayload(ConfigPayloadBuilder builder) {
        super(builder);
        this.config = ConfigPayloadBuilder.getConfig(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(LegacySettingKeys.KEY_LABEL, config.getLabel());
        map.put(LegacySettingKeys.KEY_TIMESTAMP, DateFormatter.formatHour(config.getTimestamp()));

        MapHelper.put(map, LegacySettingKeys.KEY_SOURCE, config.getSource());
        MapHelper.put(map, LegacySettingKeys.KEY_DURATION, config.getDuration());
        MapHelper.put(map, LegacySettingKeys.KEY_SESSION_ID, config.getSessionId());
        MapHelper.put(map, LegacySettingKeys.KEY_CODE, config.getCode());
        MapHelper.put(map, LegacySettingKeys.KEY_PAYLOAD_LENGTH, config.getPayloadLength());
        MapHelper.put(map, LegacySettingKeys.KEY_DETAIL_LABEL, config.getDetailLabel());

        return map;
    }

    @Override
    public String getType() {
        return EventNames.textKey5;
    }

    public static class ConfigPayloadBuilder extends RecordBuilder<ConfigPayloadBuilder> {

        private SignalRecord config;

        @Override
        public ConfigPayloadBuilder build() {
            return this;
        }

        public ConfigPayloadBuilder config(SignalRecord config) {
            this.config = config;
            return this;
        }

        public static SignalRecord getConfig(ConfigPayloadBuilder builder) {
            return builder.config;
        }

        public ConfigPayload buildPayload() {
            return new ConfigPayload(this);
        }
    }
}
