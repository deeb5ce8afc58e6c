/*
 * Holds two sets of tracking events, primary and secondary, and getAll returns their union as a
 * new set. The one-argument constructor stores the given set as primary and starts secondary as a
 * new empty set. equals and hashCode compare both sets and handle null in either.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class VisitSetPair {
    private final Set<TrackingEvent> secondary;
    private final Set<TrackingEvent> primary;

    public VisitSetPair(@NonNull Set<TrackingEvent> primary) {
        // This path never leaves secondary null. The two-argument constructor does accept null for
        // it, and getAll, equals and hashCode all allow for that.
        this(new HashSet<TrackingEvent>(), primary);
    }

    public VisitSetPair(Set<TrackingEvent> secondary, @NonNull Set<TrackingEvent> processedEvents) {
        this.secondary = secondary;
        // The argument named processedEvents becomes the primary set.
        this.primary = processedEvents;
    }

    public Set<TrackingEvent> getPrimary() {
        return primary;
    }

    public Set<TrackingEvent> getAll() {
        // Copying primary first keeps the union from changing it. Events present in both sets
        // appear once. For example, primary {a, b} and secondary {b, c} give {a, b, c}.
        Set<TrackingEvent> trackingEventsSet = new HashSet<>(primary);
        if (secondary != null) {
            trackingEventsSet.addAll(secondary);
        }
        return trackingEventsSet;
    }

    public Set<TrackingEvent> getSecondary() {
        return secondary;
    }

    @Override
    @NonNull
    public String toString() {
        // This gives the default identity-based text, not the contents of the sets.
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VisitSetPair that = (VisitSetPair) o;

        if (secondary != null ? !secondary.equals(that.secondary) : that.secondary != null)
            return false;
        return primary != null ? primary.equals(that.primary) : that.primary == null;

    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal pairs hash alike. Since the
        // getters return the live sets, changing them alters the hash.
        int result = secondary != null ? secondary.hashCode() : 0;
        result = 31 * result + (primary != null ? primary.hashCode() : 0);
        return result;
    }
}
