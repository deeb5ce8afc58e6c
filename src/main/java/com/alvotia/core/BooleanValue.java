/*
 * Immutable wrapper around a single boolean that can be passed where a Plugin is expected,
 * compared by value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BooleanValue implements Plugin {
    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final BooleanValue that = (BooleanValue) object;
        return value == that.value;

    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, consistent with equals comparing only the value.
        return value ? 1 : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
