/*
 * Holds the five payload key strings, each decoded by CryptoUtil.decryptBytes once, when the class
 * is first loaded, and shared as a constant.
 */
package com.alvotia.core;

/**
 * Keys of the configuration event's payload.
 */
public class FieldNames {
    public static final String FIELD_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_4 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_5 = CryptoUtil.decryptBytes(new byte[]{});
}
