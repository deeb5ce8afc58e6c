package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Immutable pair of a String key and an Integer value. Equality and hashing compare both parts and
 * accept null in either.
 */
public class KeyValuePair {
    private final String key;
    private final Integer value;

    public KeyValuePair(final String key, final Integer value) {
        this.key = key;
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        KeyValuePair keyValuePair = (KeyValuePair) o;
        // Null-safe key check: two null keys match, and a null key never matches a non-null one.
        if (key != null ? !key.equals(keyValuePair.key) : keyValuePair.key != null) {
            return false;
        }
        if (value != null) {
            return value.equals(keyValuePair.value);
        }
        if (keyValuePair.value == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The result is 31 times the key hash plus the value hash. For example, a null key with
        // value 7 gives 0 + 7 = 7.
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's class-name-and-hash form, not the key or the value.
        return super.toString();
    }
}
