/*
 * Holds two strings, each decoded once at class initialization through CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class SecondaryTextConstants {
    public static final String TEXT_01 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_02 = CryptoUtil.decryptBytes(new byte[]{});
}
