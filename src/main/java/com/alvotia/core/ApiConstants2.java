/*
 * Holds three public string constants, each computed once when the class is initialized by passing
 * a byte array to StringDecoder.decryptBytes.
 */
package com.alvotia.core;

public final class ApiConstants2 {

    public static final String KEY_PRIMARY = StringDecoder.decryptBytes(new byte[] {});

    public static final String KEY_SECONDARY = StringDecoder.decryptBytes(new byte[] {});

    public static final String KEY_TERTIARY = StringDecoder.decryptBytes(new byte[] {});
}
