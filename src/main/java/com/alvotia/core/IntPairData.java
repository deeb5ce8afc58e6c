package com.alvotia.core;

/**
 * A pair of ints, written and read as JSON by {@link PairJsonMapper}.
 */
public class IntPairData {
    public int first;
    public int second;
}
