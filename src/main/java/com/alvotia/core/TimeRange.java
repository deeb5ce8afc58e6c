/*
 * Pairs an optional start MovementSample with an end sample that defaults to
 * MovementSample.unknownSample(), and tells whether a time falls in range. Instances come from the
 * no-argument constructor, which leaves start null, or from Builder, whose static getters feed the
 * private constructor.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimeRange implements Plugin {
    /**
     * May be null; every check on it here guards for that.
     */
    private MovementSample start;
    @NonNull
    private final MovementSample end;

    public TimeRange() {
        this.end = MovementSample.unknownSample();
    }

    private TimeRange(Builder builder) {
        this.start = Builder.getStart(builder);
        this.end = Builder.getEnd(builder);
    }

    public MovementSample getStart() {
        return start;
    }

    @NonNull
    public MovementSample getEnd() {
        return end;
    }

    /**
     * Falls back to true when start is null or either sample lacks a location, so a range from the
     * no-argument constructor accepts every time. Otherwise it is true when either CalendarUtils
     * check passes on the two timestamps; the isAfter check ignores timeInMillis, so whenever it
     * holds every time is accepted.
     */
    public boolean contains(long timeInMillis) {
        if (this.start != null && this.start.hasLocation() && this.end.hasLocation()) {
            long endTimestamp = this.end.getLocation().getTimestamp();
            long startTimestamp = this.start.getLocation().getTimestamp();
            return CalendarUtils.isIntervalElapsed(startTimestamp, endTimestamp, timeInMillis) ||
                    CalendarUtils.isAfter(startTimestamp, endTimestamp);
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeRange timeRange = (TimeRange) o;
        if (start != null ? !start.equals(timeRange.start) : timeRange.start != null) {
            return false;
        }
        return end.equals(timeRange.end);
    }

    @Override
    public int hashCode() {
        // A null start adds 0; end needs no null check.
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + end.hashCode();
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private MovementSample start;
        @NonNull
        private MovementSample end = MovementSample.unknownSample();

        public static MovementSample getEnd(Builder builder) {
            return builder.end;
        }

        public static MovementSample getStart(Builder builder) {
            return builder.start;
        }

        public Builder setStart(MovementSample movementSample) {
            start = movementSample;
            return this;
        }

        public Builder setEnd(@NonNull MovementSample movementSample) {
            end = movementSample;
            return this;
        }

        public TimeRange build() {
            return new TimeRange(this);
        }
    }
}
