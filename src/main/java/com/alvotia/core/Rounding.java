package com.alvotia.core;

/** A score value; {@link #round} keeps two decimals, {@link #of} keeps the value as it is. */
public final class Rounding {
    private final double value;

    private Rounding(double value) {
        this.value = value;
    }

    public static Rounding round(double value) {
        return new Rounding(Math.round(value * 100.0d) / 100.0d);
    }

    public static Rounding of(double value) {
        return new Rounding(value);
    }

    public double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Rounding && Double.compare(((Rounding) o).value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }
}
