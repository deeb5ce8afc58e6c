/*
 * Holds two string keys that StringDecoder decodes when the class initializes.
 */
package com.alvotia.core;

public final class ErrorConstants {
    public static final String KEY_ERROR_A = StringDecoder.decryptBytes(new byte[]{});

    public static final String KEY_ERROR_B = StringDecoder.decryptBytes(new byte[]{});
}
