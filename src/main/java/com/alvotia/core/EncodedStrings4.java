/*
 * Holds eleven string constants, each filled once when the class initializes, by passing its own
 * byte array to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class EncodedStrings4 {
    /**
     * All eleven calls run in declaration order during static initialization, so an exception from
     * any of them fails class loading with an ExceptionInInitializerError.
     */
    public static final String KEY_A = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_B = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_C = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_D = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_E = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_F = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_G = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_H = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_I = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_J = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_K = CryptoUtil.decryptBytes(new byte[] {});
}
