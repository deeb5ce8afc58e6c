/*
 * Event that carries a set of strings; equality and hash delegate to the set, so holders with
 * equal contents compare equal and null matches only null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;

public class ValueSetHolder implements Event {
    private HashSet<String> values;

    public ValueSetHolder(HashSet<String> values) {
        // Keeps the caller's set itself, so later changes to it show through getValues and alter
        // hashCode.
        this.values = values;
    }

    public HashSet<String> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ValueSetHolder that = (ValueSetHolder) other;
        return this.values != null ? this.values.equals(that.values) : that.values == null;
    }

    @Override
    public int hashCode() {
        return this.values != null ? this.values.hashCode() : 0;
    }

    @Override
    @NonNull
    public String toString() {
        // Gives Object's identity form, not the set's contents.
        return super.toString();
    }
}
