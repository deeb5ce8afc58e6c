package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Immutable pair of two nullable strings, with null-safe value equality over both fields.
 */
public class ValuePair {
    private final String first;
    private final String second;

    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * False only when both values are null.
     */
    public boolean hasAny() {
        return first != null || second != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ValuePair that = (ValuePair) obj;

        if (first != null ? !first.equals(that.first) : that.first != null)
            return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with the multiplier 31, counting null as 0, so a pair of nulls
        // hashes to 0, consistent with equals.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        // Uses Object's default form, the class name and hash, not the values.
        return super.toString();
    }
}
