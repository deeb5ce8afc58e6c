/*
 * Holds eleven string constants, each computed once when the class is initialized by passing a
 * byte array to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

/**
 * All keys are resolved together on first use of the class, so any exception from
 * CryptoUtil.decryptBytes surfaces at that point as an initialization error.
 */
public final class SnapshotKeys {
    public static final String VALUE_CHECKSUM = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_CODE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_EXPONENT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_FLAG = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_INDEX = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_METADATA = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_MULTIPLIER = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_OFFSET = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_PRECISION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_SHIFT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String VALUE_STATUS = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Private so the class is never instantiated.
     */
    private SnapshotKeys() {
    }
}
