/*
 * Pairs a collection of CellSignal readings with one timestamp. The collection reference is stored
 * and returned as given, so changes the caller makes through it show up in the batch and in its
 * equals and hashCode results.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class EventBatch3 {
    private final Collection<CellSignal> items;
    private final long timestamp;

    public EventBatch3(Collection<CellSignal> items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Collection<CellSignal> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventBatch3 that = (EventBatch3) o;

        if (timestamp != that.timestamp) return false;
        // Null-safe: two batches with the same timestamp and null items on both sides are equal.
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        int result = items != null ? items.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Object's default text, not the batch contents.
        return super.toString();
    }
}
