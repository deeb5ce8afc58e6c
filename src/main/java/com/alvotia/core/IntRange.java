/*
 * Represents a pair of int bounds and tests membership inclusively at both ends; equality and
 * hashing compare the two bounds.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntRange {
    private int min;
    private int max;

    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntRange of(int min, int max) {
        return new IntRange(min, max);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * Both ends are inclusive: IntRange.of(1, 5) contains 1 and 5 but not 6. If min is greater
     * than max, no value is contained.
     */
    public boolean contains(int value) {
        return value >= min && value <= max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntRange that = (IntRange) o;

        if (min != that.min) return false;
        return max == that.max;
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) gives 2 * 31 + 3 = 65, so (3, 2) gives 95 and the order of the bounds
        // changes the hash.
        int result = min;
        result = 31 * result + max;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the inherited Object form (class name and hash), not the bounds.
        return super.toString();
    }
}
