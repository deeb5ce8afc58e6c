/*
 * Turns a PointPair into an event payload. The builder holds the pair, and the private constructor
 * reads it through Builder.getEvent after the base builder has applied the common fields.
 * createPayload flattens the pair's first and second TimedRecord into key, creation-time and
 * expiry entries under six StringConstants7 keys. Each half is written only when it is present, so
 * a pair with one record yields at most three entries.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Event of a {@link PointPair}: the key and the times of its first and of its second timed record.
 */
public class PointPairEvent extends BaseEvent {
    private final PointPair pair;

    /**
     * The pair is read from the builder only once; setEvent must be called before build(), or
     * createPayload later dereferences a null pair.
     */
    private PointPairEvent(Builder builder) {
        super(builder);
        this.pair = Builder.getEvent(builder);
    }

    @Override
    public Map<String, Serializable> createPayload() {
        Map<String, Serializable> map = new HashMap<>();
        TimedRecord first = pair.getFirst();
        TimedRecord second = pair.getSecond();
        // A missing half is skipped rather than written as nulls, so the map simply lacks that
        // half's keys.
        if (first != null) {
            MapHelper.putValue(map, StringConstants7.stringOne, first.getKey());
            map.put(StringConstants7.stringTwo, first.getCreatedAt());
            map.put(StringConstants7.stringThree, first.getExpiresAt());
        }
        if (second != null) {
            MapHelper.putValue(map, StringConstants7.stringFour, second.getKey());
            map.put(StringConstants7.stringFive, second.getCreatedAt());
            map.put(StringConstants7.stringSix, second.getExpiresAt());
        }
        return map;
    }

    @Override
    public String getType() {
        return EventNames.textKey11;
    }

    /**
     * Fluent builder over the generic base record builder; self() returns this typed as Builder so
     * inherited setters still chain into setEvent and build.
     */
    public static class Builder extends BaseEventRecord.RecordBuilder<Builder> {
        private PointPair event;

        /**
         * Static accessor the event's private constructor uses to read the pair.
         */
        public static PointPair getEvent(Builder builder) {
            return builder.event;
        }

        public Builder setEvent(PointPair event) {
            this.event = event;
            return this;
        }

        @Override
        public Builder self() {
            return this;
        }

        public PointPairEvent build() {
            return new PointPairEvent(this);
        }
    }
}
