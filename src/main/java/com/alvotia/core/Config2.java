/*
 * Holds an immutable scan schedule. Any value left null in ResponseBuilder falls back to its
 * default when built. builder() returns a builder prefilled from an existing config, so one field
 * can change while the rest carry over. Two configs are equal when both times and both item sets
 * have the same contents.
 */
package com.alvotia.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Scan schedule: the short (start) and long (end) interval in milliseconds and the (type, frequency)
 * pairs requested while the window is open and while it is closed.
 */
public class Config2 {
    /**
     * The defaults are 600000 ms for the start time and 1800000 ms for the end time.
     */
    public static final long DEFAULT_START_TIME = TimeUnit.MINUTES.toMillis(10);
    public static final long DEFAULT_END_TIME = TimeUnit.MINUTES.toMillis(30);
    public static final Set<IntPair> DEFAULT_OPEN_ITEMS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            new IntPair(0, 0), new IntPair(1, 0), new IntPair(0, 1), new IntPair(1, 1))));
    /**
     * The closed set holds the four open pairs plus (3, 0), five pairs in all.
     */
    public static final Set<IntPair> DEFAULT_CLOSED_ITEMS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            new IntPair(0, 0), new IntPair(1, 0), new IntPair(0, 1), new IntPair(1, 1), new IntPair(3, 0))));
    /**
     * These are aliases of the open and closed defaults, not separate sets.
     */
    public static final Set<IntPair> DEFAULT_SET_ONE = DEFAULT_OPEN_ITEMS;
    public static final Set<IntPair> DEFAULT_SET_TWO = DEFAULT_CLOSED_ITEMS;

    private final long startTime;
    private final long endTime;
    private final Set<IntPair> openItems;
    private final Set<IntPair> closedItems;

    public Config2() {
        this(new ResponseBuilder());
    }

    /**
     * Boxed Long fields let null mean unset. For example, new
     * ResponseBuilder().setStartTime(5000L).build() gives start 5000, end 1800000 and the default
     * sets.
     */
    private Config2(ResponseBuilder builder) {
        this.startTime = builder.startTime != null ? builder.startTime : DEFAULT_START_TIME;
        this.endTime = builder.endTime != null ? builder.endTime : DEFAULT_END_TIME;
        this.openItems = builder.openItems != null ? builder.openItems : DEFAULT_OPEN_ITEMS;
        this.closedItems = builder.closedItems != null ? builder.closedItems : DEFAULT_CLOSED_ITEMS;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Set<IntPair> getOpenItems() {
        return openItems;
    }

    public Set<IntPair> getClosedItems() {
        return closedItems;
    }

    /**
     * For example, config.builder().setEndTime(60000L).build() returns a new config that keeps
     * config's start time and sets and changes only the end time.
     */
    public ResponseBuilder builder() {
        return new ResponseBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Config2 that = (Config2) o;
        // Sets compare by content, so two configs built from different set objects with the same
        // pairs are equal, and hashCode agrees with that.
        return startTime == that.startTime && endTime == that.endTime
                && openItems.equals(that.openItems) && closedItems.equals(that.closedItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startTime, endTime, openItems, closedItems);
    }

    public static class ResponseBuilder {
        private Long startTime;
        private Long endTime;
        private Set<IntPair> openItems;
        private Set<IntPair> closedItems;

        public ResponseBuilder() {
        }

        /**
         * The same set objects are assigned to the builder, not new collections.
         */
        public ResponseBuilder(Config2 config) {
            this.startTime = config.startTime;
            this.endTime = config.endTime;
            this.openItems = config.openItems;
            this.closedItems = config.closedItems;
        }

        public ResponseBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public ResponseBuilder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public ResponseBuilder setOpenItems(Set<IntPair> openItems) {
            this.openItems = openItems;
            return this;
        }

        public ResponseBuilder setClosedItems(Set<IntPair> closedItems) {
            this.closedItems = closedItems;
            return this;
        }

        public Config2 build() {
            return new Config2(this);
        }
    }
}
