/*
 * Ten string constants, each set by CryptoUtil.decryptBytes when the class is first initialized,
 * in declaration order. An exception thrown by any of those calls surfaces as an initialization
 * error for code that touches the class.
 */
package com.alvotia.core;

public final class StringConstants9 {
    public static final String constant1 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant2 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant3 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant4 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant5 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant6 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant7 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant8 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant9 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constant10 = CryptoUtil.decryptBytes(new byte[]{});
}
