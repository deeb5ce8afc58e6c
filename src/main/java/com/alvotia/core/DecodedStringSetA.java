/*
 * Holds three string constants, each computed once at class load by passing its own byte array to
 * CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class DecodedStringSetA {
    public static final String first = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String second = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String third = CryptoUtil.decryptBytes(new byte[]{
    });
}
