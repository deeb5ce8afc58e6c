/*
 * Holds two TimedRecord values, either of which may be null, with equality and hashing defined
 * over both in order.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class PointPair implements Plugin {
    private TimedRecord first;
    private TimedRecord second;

    public PointPair(TimedRecord first, TimedRecord second) {
        this.first = first;
        this.second = second;
    }

    public TimedRecord getSecond() {
        return second;
    }

    public TimedRecord getFirst() {
        return first;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final PointPair pointPair = (PointPair) object;
        // Null-safe check: two nulls in the same slot match, and otherwise TimedRecord.equals
        // decides.
        if (first != null ? !first.equals(pointPair.first) : pointPair.first != null)
            return false;
        return second != null ? second.equals(pointPair.second) : pointPair.second == null;

    }

    @Override
    public int hashCode() {
        // Order matters: (a, b) and (b, a) usually hash differently, matching equals, which also
        // treats them as different.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
