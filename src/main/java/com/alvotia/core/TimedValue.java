/*
 * An immutable pair of a non-null LocationRequestConfig and a long timestamp. Two instances are
 * equal only when the timestamps match and the configs are equal, and the hash combines both.
 * toString keeps Object's default form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimedValue implements EventBatch2 {

    private final long timestamp;

    @NonNull
    private final LocationRequestConfig value;

    public TimedValue(@NonNull LocationRequestConfig value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    public LocationRequestConfig getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimedValue timedValue = (TimedValue) o;

        if (timestamp != timedValue.timestamp) return false;
        return value.equals(timedValue.value);
    }

    @Override
    public int hashCode() {
        int result = value.hashCode();
        // XORing the high 32 bits into the low ones before narrowing lets both halves affect the
        // hash, as Long.hashCode does. For example, timestamp 2^32 + 1 contributes 1 ^ 1 = 0.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
