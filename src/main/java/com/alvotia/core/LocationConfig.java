/*
 * Holds eight immutable values, two strings, five booleans and one Long, for passing around as a
 * Plugin. It is created once through its constructor and read back through matching getters.
 */
package com.alvotia.core;

/**
 * The location settings the SDK runs with, posted as an event when they are reported.
 */
public class LocationConfig implements Plugin {
    private final String firstValue;
    private final String secondValue;
    private final boolean thirdValue;
    private final boolean fourthValue;
    private final boolean fifthValue;
    private final boolean sixthValue;
    private final boolean seventhValue;
    /**
     * Unlike the five booleans, this value may be null, so callers must check it before unboxing.
     */
    private final Long eighthValue;

    /**
     * Stores each argument as given, without any checks, so null strings or a null Long are kept
     * as they are.
     */
    public LocationConfig(String firstValue, String secondValue, boolean thirdValue, boolean fourthValue,
                          boolean fifthValue, boolean sixthValue, boolean seventhValue, Long eighthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public boolean getThirdValue() {
        return thirdValue;
    }

    public boolean getFourthValue() {
        return fourthValue;
    }

    public boolean getFifthValue() {
        return fifthValue;
    }

    public boolean getSixthValue() {
        return sixthValue;
    }

    public boolean getSeventhValue() {
        return seventhValue;
    }

    public Long getEighthValue() {
        return eighthValue;
    }
}
