/*
 * Holds four string constants, each produced once at class load by passing a byte array to
 * CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class ConfigKeys5 {
    public static final String KEY_FIRST = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_SECOND = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_THIRD = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_FOURTH = CryptoUtil.decryptBytes(new byte[]{});
}
