/*
 * Two string constants, each computed by CryptoUtil.decryptBytes at class initialization.
 */
package com.alvotia.core;

public final class KeyConstants4 {
    public static final String constantOne = CryptoUtil.decryptBytes(new byte[]{});

    public static final String constantTwo = CryptoUtil.decryptBytes(new byte[]{});
}
