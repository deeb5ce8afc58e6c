/*
 * Holds one SignalSnapshot4 in a public, reassignable field. Equality and hash code are delegated
 * to that value, and null equals only null. Reassigning value changes the hash of an instance
 * already stored in a hashed collection.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueWrapper2 implements Plugin {
    public SignalSnapshot4 value;

    public ValueWrapper2(SignalSnapshot4 value) {
        this.value = value;
    }

    public SignalSnapshot4 getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ValueWrapper2 valueWrapper = (ValueWrapper2) object;
        return this.value != null ? this.value.equals(valueWrapper.value) : valueWrapper.value == null;
    }

    @Override
    public int hashCode() {
        if (this.value != null) {
            return this.value.hashCode();
        }
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        // Uses Object's identity-based form, so the wrapped value is not shown.
        return super.toString();
    }
}
