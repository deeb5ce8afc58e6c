package com.alvotia.core;

import androidx.annotation.NonNull;

public class LocationRequestConfig {
    private final int priority;
    private final int maxAgeSeconds;
    private final long intervalMillis;

    private static final int defaultPriority = 4;
    private static final int defaultMaxAgeSeconds = 90;

    private LocationRequestConfig(Builder builder) {
        priority = builder.priority;
        maxAgeSeconds = builder.maxAgeSeconds;
        intervalMillis = builder.intervalMillis;
    }

    public int getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Builder for {@link LocationRequestConfig}.
     */
    public static class Builder {
        private int priority = defaultPriority;
        private int maxAgeSeconds = defaultMaxAgeSeconds;
        private long intervalMillis;

        public Builder() {
        }

        /**
         * Sets the maxAgeSeconds parameter.
         * <p>
         * It defaults to 90.
         *
         * @param maxAgeSeconds the value used for the maxAgeSeconds parameter.
         */
        public Builder setMaxAgeSeconds(int maxAgeSeconds) {
            this.maxAgeSeconds = maxAgeSeconds;
            return this;
        }

        /**
         * @param priority the priority to be used.
         *
         * If not set, the default priority is 4.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Sets the interval, in milliseconds.
         * <p>
         * If not set, the default interval is 0.
         *
         * @param interval the interval, in milliseconds.
         */
        public Builder setIntervalMillis(long interval) {
            this.intervalMillis = interval;
            return this;
        }

        public LocationRequestConfig build() {
            return new LocationRequestConfig(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocationRequestConfig that = (LocationRequestConfig) o;

        if (priority != that.priority) return false;
        if (maxAgeSeconds != that.maxAgeSeconds) return false;
        return intervalMillis == that.intervalMillis;
    }

    @Override
    public int hashCode() {
        long result = priority;
        result = 31 * result + maxAgeSeconds;
        result = 31 * result + (intervalMillis ^ (intervalMillis >>> 32));
        return (int) result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
