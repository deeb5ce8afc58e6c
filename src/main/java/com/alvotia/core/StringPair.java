/*
 * Holds two Strings, either of which may be null, with order-sensitive, null-safe equality and a
 * hash that agrees with it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final StringPair that = (StringPair) object;
        // Two nulls in the same slot count as equal; otherwise String.equals compares the
        // contents.
        if (first != null ? !first.equals(that.first) : that.first != null)
            return false;
        return second != null ? second.equals(that.second) : that.second == null;

    }

    @Override
    public int hashCode() {
        // E.g. (null, null) hashes to 0, and ("a", null) to 97 * 31 = 3007.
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
