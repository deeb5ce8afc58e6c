package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class EventBatch4 implements Plugin {
    private Collection<CellSignal> events;
    private long timestamp;

    public EventBatch4(Collection<CellSignal> events, long timestamp) {
        this.events = events;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Collection<CellSignal> getEvents() {
        return events;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventBatch4 that = (EventBatch4) o;

        if (timestamp != that.timestamp) return false;
        return events != null ? events.equals(that.events) : that.events == null;
    }

    @Override
    public int hashCode() {
        int result = events != null ? events.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
