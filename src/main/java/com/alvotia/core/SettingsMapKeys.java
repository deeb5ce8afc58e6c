/*
 * Holds ten string keys for a settings map, each computed once at class initialization by passing
 * a byte array to CryptoUtil.decryptBytes; other code reads them as shared constants.
 */
package com.alvotia.core;

public final class SettingsMapKeys {
    public static final String CONSTANT_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_4 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_5 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_6 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_7 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_8 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_9 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONSTANT_10 = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private SettingsMapKeys() {
    }
}
