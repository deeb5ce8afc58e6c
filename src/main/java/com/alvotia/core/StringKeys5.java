/*
 * Holds two string constants that CryptoUtil.decryptBytes computes once at class initialization.
 */
package com.alvotia.core;

public final class StringKeys5 {
    public static final String FIRST_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SECOND_KEY = CryptoUtil.decryptBytes(new byte[]{});
}
