/*
 * Holds four string constants, each filled once at class initialization by passing its own byte
 * array to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class EncodedKeys2 {
    public static final String KEY_A = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_B = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_C = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_D = CryptoUtil.decryptBytes(new byte[] {});
}
