/*
 * Holds one queued location request: its callback, the gap passed to LocationMonitor.schedule as
 * timeoutMillis (kept in timestamp), and the clock reading at creation (kept in reference).
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class PendingRequest {
    /**
     * LocationMonitor fills this with the request's allowed time gap, not a point in time.
     */
    private long timestamp;
    private LocationCallbackTask callback;
    /**
     * The clock reading when the request was made; location times are measured against it.
     */
    private long reference;

    public PendingRequest(final LocationCallbackTask callback, final long timestamp,
                          final long reference) {
        this.callback = callback;
        this.timestamp = timestamp;
        this.reference = reference;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public LocationCallbackTask getCallback() {
        return callback;
    }

    public long getReference() {
        return reference;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PendingRequest that = (PendingRequest) o;

        if (timestamp != that.timestamp) return false;
        if (reference != that.reference) return false;
        // A null callback equals only another null callback.
        return callback != null ? callback.equals(that.callback) : that.callback == null;
    }

    @Override
    public int hashCode() {
        int result = callback != null ? callback.hashCode() : 0;
        // Folds each long's high and low halves into an int, the standard way of hashing a long.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (reference ^ (reference >>> 32));
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
