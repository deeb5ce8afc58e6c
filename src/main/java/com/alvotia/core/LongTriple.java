package com.alvotia.core;

import androidx.annotation.NonNull;

public class LongTriple {

    private final long first;
    private final long second;
    private final long third;

    public LongTriple(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static LongTriple empty() {
        return new LongTriple(0, 0, 0);
    }

    public long getSecond() {
        return second;
    }

    public long getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LongTriple that = (LongTriple) o;

        if (first != that.first) return false;
        if (second != that.second) return false;
        return third == that.third;

    }

    @Override
    public int hashCode() {
        int result = (int) (first ^ (first >>> 32));
        result = 31 * result + (int) (second ^ (second >>> 32));
        result = 31 * result + (int) (third ^ (third >>> 32));
        return result;
    }

    public long getThird() {
        return third;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
