/*
 * Immutable range of two long bounds, with value-based equality and hashing.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimeRange2 {
    private final long start;
    private final long end;

    public TimeRange2(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public boolean contains(final long timestamp) {
        // Both ends are inclusive. For example, with start 10 and end 20, contains(10) and
        // contains(20) are true and contains(21) is false. If start is greater than end, no
        // timestamp matches.
        return timestamp >= start && timestamp <= end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TimeRange2 timeRange = (TimeRange2) o;

        if (start != timeRange.start) return false;
        return end == timeRange.end;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does, then combines the two with 31.
        int result = (int) (start ^ (start >>> 32));
        result = 31 * result + (int) (end ^ (end >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's identity form, not the bounds.
        return super.toString();
    }
}
