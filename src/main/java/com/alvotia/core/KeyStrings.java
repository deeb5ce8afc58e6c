/*
 * Holds three key strings, each produced by CryptoUtil.decryptBytes when the class loads.
 */
package com.alvotia.core;

public final class KeyStrings {

    public static final String KEY_FIRST = CryptoUtil.decryptBytes(new byte[] {});

    public static final String KEY_SECOND = CryptoUtil.decryptBytes(new byte[] {});

    public static final String KEY_THIRD = CryptoUtil.decryptBytes(new byte[] {});
}
