/*
 * Wraps one boolean as a Plugin with value equality: two instances of exactly the same class are
 * equal when their flags match.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BooleanFlag implements Plugin {

    private boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, a subclass instance is never equal to a
        // plain BooleanFlag, even when the flags match.
        if (o == null || getClass() != o.getClass()) return false;

        BooleanFlag that = (BooleanFlag) o;

        return enabled == that.enabled;

    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal flags always hash alike.
        return (enabled ? 1 : 0);
    }

    @Override
    public @NonNull String toString() {
        return super.toString();
    }
}
