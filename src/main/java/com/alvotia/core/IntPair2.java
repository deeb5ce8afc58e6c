/*
 * An immutable pair of ints with value equality: two instances are equal when both first and
 * second match, and the class must match exactly. toString keeps Object's default identity form.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntPair2 {
    private final int first;
    private final int second;

    public IntPair2(int first, int second) {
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntPair2 pair = (IntPair2) o;

        if (first != pair.first) return false;
        return second == pair.second;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * first + second, so (2, 5) hashes to 67, and (0, 67) collides with it.
        int result = first;
        result = 31 * result + second;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
