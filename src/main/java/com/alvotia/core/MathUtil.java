package com.alvotia.core;

public final class MathUtil {

    /**
     * Private constructor to prevent instantiation of utility class.
     */
    private MathUtil() {
    }

    /**
     * Linear function: slope * x + intercept.
     * @param slope factor applied to x
     * @param intercept offset
     * @param x input value
     * @return scaled and offset value
     */
    public static double linear(double slope, double intercept, double x) {
        return slope * x + intercept;
    }

    /**
     * Clamp a value between a minimum and maximum range.
     * @param n value to clamp
     * @param min minimum value
     * @param max maximum value
     * @return clamped value
     */
    public static double clamp(double n, double min, double max) {
        return Math.max(min, Math.min(max, n));
    }

    /**
     * Compare two integers.
     */
    public static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * Clamp an integer value between a minimum and maximum range.
     */
    public static int clamp(int n, int min, int max) {
        return Math.max(min, Math.min(max, n));
    }

    /**
     * Compare two longs.
     */
    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
