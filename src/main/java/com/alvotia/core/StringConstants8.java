/*
 * Holds fifteen string constants, each produced at class initialization by passing a byte array to
 * CryptoUtil.decryptBytes. Because the values come from a method call, they are not compile-time
 * constants: callers read the fields at run time instead of having them inlined. The first access
 * to any field runs all fifteen calls once. If one call throws, class initialization fails and the
 * class cannot be used afterwards.
 */
package com.alvotia.core;

/**
 * Encoded string constants.
 */
public final class StringConstants8 {

    public static final String CONSTANT_01 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_02 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_03 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_04 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_05 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_06 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_07 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_08 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_09 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_10 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_11 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_12 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_13 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_14 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String CONSTANT_15 = CryptoUtil.decryptBytes(new byte[] {});
}
