/*
 * Holds two ints that are fixed after construction and compared by value: equals needs the same
 * runtime class, so a subclass instance never equals an IntPair, and both fields must match.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        IntPair intPair = (IntPair) obj;

        if (first != intPair.first) {
            return false;
        }

        return second == intPair.second;
    }

    @Override
    public int hashCode() {
        int result = first;
        // With first 1 and second 2 this gives 31*1+2 = 33, while the pair (2,1) gives 63, so the
        // order of the fields matters.
        result = 31 * result + second;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
