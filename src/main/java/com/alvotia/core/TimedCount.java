package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimedCount {
    private final int count;
    private final long timestamp;

    public TimedCount(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimedCount that = (TimedCount) o;

        if (count != that.count) return false;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        int result = count;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
