package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimestampedValue implements Event {
    private final long timestamp;
    private final VisitRecord value;

    public TimestampedValue(long timestamp, VisitRecord value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public VisitRecord getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TimestampedValue that = (TimestampedValue) o;

        if (timestamp != that.timestamp) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
