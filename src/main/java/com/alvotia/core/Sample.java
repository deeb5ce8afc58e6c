/*
 * Immutable pair of an int count and a long timestamp, built through SampleBuilder, with equality
 * and hashing over both fields. The builder starts count at DEFAULT_COUNT (0) and timestamp at 0,
 * so unset fields stay zero, and build() performs no checks.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class Sample {
    private static final int DEFAULT_COUNT = 0;
    private final int count;
    private final long timestamp;

    private Sample(SampleBuilder builder) {
        this.count = builder.countOf(builder);
        this.timestamp = builder.timestampOf(builder);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Sample sample = (Sample) object;
        return count == sample.count && timestamp == sample.timestamp;
    }

    @Override
    public int hashCode() {
        int result = count;
        // Mixes the timestamp's high and low 32 bits; e.g. count 2 with timestamp 5 gives 31 * 2 +
        // 5 = 67.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, not the count or timestamp.
        return super.toString();
    }

    public static class SampleBuilder {
        private int count = DEFAULT_COUNT;
        private long timestamp;

        public static long timestampOf(SampleBuilder builder) {
            return builder.timestamp;
        }

        public static int countOf(SampleBuilder builder) {
            return builder.count;
        }

        public SampleBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public SampleBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Sample build() {
            return new Sample(this);
        }
    }
}
