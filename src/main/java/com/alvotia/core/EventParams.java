/*
 * Builds an event whose payload copies eight getters of a LocationConfig into a map. Callers get a
 * Builder from builder(), set the config, then call create(); the result then answers
 * createPayload and getType for BaseEvent.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventParams extends BaseEvent {
    private final LocationConfig config;

    /**
     * build() only returns the builder itself; create() is what constructs the EventParams.
     * setConfig must be called first, because a null config makes createPayload throw
     * NullPointerException.
     */
    public static class Builder extends RecordBuilder<Builder> {
        private com.alvotia.core.LocationConfig config;

        private Builder() { }

        public Builder setConfig(LocationConfig config) {
            this.config = config;
            return this;
        }

        @Override
        public Builder build() {
            return this;
        }

        public EventParams create(){
            return new EventParams(this);
        }
    }

    public static EventParams.Builder builder() {
        return new EventParams.Builder();
    }

    public EventParams(Builder builder) {
        super(builder);
        config = builder.config;
    }

    @Override
    public Map<String, Serializable> createPayload() {
        // A new map is made on each call. The first five values go in with HashMap.put, so they
        // are stored even when null; the last three go through MapHelper.putValue and follow its
        // rules.
        Map<String, Serializable> map = new HashMap<>();
        map.put(StringConstants4.thirdValue, config.getThirdValue());
        map.put(StringConstants4.fourthValue, config.getFourthValue());
        map.put(StringConstants4.fifthValue, config.getFifthValue());
        map.put(StringConstants4.sixthValue, config.getSixthValue());
        map.put(StringConstants4.seventhValue, config.getSeventhValue());
        MapHelper.putValue(map, StringConstants4.firstValue, config.getFirstValue());
        MapHelper.putValue(map, StringConstants4.secondValue, config.getSecondValue());
        MapHelper.putValue(map, StringConstants4.eighthValue, config.getEighthValue());
        return map;
    }

    @Override
    public String getType() {
        return EventNames.textKey15;
    }
}
