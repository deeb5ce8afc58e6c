/*
 * Event carrying one int, compared by value. Instances of exactly the same class are equal when
 * their ints match, and hashCode returns the int, so equal values hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntValue implements Event {

    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Comparing getClass means a subclass instance never equals an IntValue, even with the
        // same value.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        IntValue pair = (IntValue) other;
        if (value != pair.value) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's class-and-hash form, not the value.
        return super.toString();
    }
}
