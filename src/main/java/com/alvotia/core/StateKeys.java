/*
 * Holds nine public string constants, each produced once when the class is initialized by passing
 * a byte array to StringDecoder.decryptBytes, so every reader shares the same string instead of
 * recomputing it.
 */
package com.alvotia.core;

public final class StateKeys {
    public static final String FIRST_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String SECOND_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String THIRD_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String FOURTH_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String FIFTH_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String SIXTH_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String SEVENTH_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String EIGHTH_KEY = StringDecoder.decryptBytes(new byte[]{});
    public static final String NINTH_KEY = StringDecoder.decryptBytes(new byte[]{});
}
