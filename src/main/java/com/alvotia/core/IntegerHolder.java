/*
 * Wraps a nullable Integer as an Event with value equality: holders are equal when both values are
 * null or equal, and hashCode agrees by mapping null to 0.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntegerHolder implements Event {
    private final Integer value;

    public IntegerHolder(final Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        IntegerHolder that = (IntegerHolder) obj;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    /**
     * Returns Object's default class-name-and-hash text, not the wrapped value.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
