/*
 * Holds five public string constants, each computed by CryptoUtil.decryptBytes during class
 * initialization, so those calls run once, when the class is first used.
 */
package com.alvotia.core;

/**
 * String constants decoded when the class is loaded.
 */
public final class EncodedStrings5 {
    public static final String ENCODED_STRING_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ENCODED_STRING_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ENCODED_STRING_3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ENCODED_STRING_4 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ENCODED_STRING_5 = CryptoUtil.decryptBytes(new byte[]{});
}
