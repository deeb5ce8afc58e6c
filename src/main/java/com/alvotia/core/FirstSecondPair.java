/*
 * Event that carries a ConnectionState together with an Attributes value. Equality and hashing
 * compare both parts and tolerate nulls, but toString keeps Object's identity form, so equal pairs
 * print differently.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class FirstSecondPair implements Event {

    /**
     * Set only by the constructor; there are no setters, though the fields are not final.
     */
    private ConnectionState first;
    private Attributes second;

    public FirstSecondPair(ConnectionState first, Attributes second) {
        this.first = first;
        this.second = second;
    }

    public ConnectionState getFirst() {
        return first;
    }

    public Attributes getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FirstSecondPair that = (FirstSecondPair) o;

        // Two null parts count as equal; a null on only one side makes the pairs unequal.
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;

    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, combined with the usual multiplier of 31.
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
