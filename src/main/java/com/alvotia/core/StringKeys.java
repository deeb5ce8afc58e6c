/*
 * Holds two public string constants, each computed once at class load by CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class StringKeys {
    public static final String KEY_FIRST = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_SECOND = CryptoUtil.decryptBytes(new byte[]{});
}
