/*
 * Holds three public string constants, each computed once when the class is initialized by passing
 * a byte array to StringDecoder.decryptBytes.
 */
package com.alvotia.core;

public final class SdkConstants {

    public static final String KEY_ALPHA = StringDecoder.decryptBytes(new byte[] {});

    public static final String KEY_BETA = StringDecoder.decryptBytes(new byte[] {});

    public static final String KEY_GAMMA = StringDecoder.decryptBytes(new byte[] {});
}
