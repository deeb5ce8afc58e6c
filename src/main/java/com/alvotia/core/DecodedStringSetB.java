/*
 * Holds five string constants, each computed once at class load by passing its own byte array to
 * CryptoUtil.decryptBytes. Callers read the resulting fields directly.
 */
package com.alvotia.core;

public final class DecodedStringSetB {
    public static final String first = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String second = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String third = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String fourth = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String fifth = CryptoUtil.decryptBytes(new byte[]{
    });
}
