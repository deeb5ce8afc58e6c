/*
 * Exposes thirty-three public String fields, constant00 through constant32, each produced by its
 * own CryptoUtil.decryptBytes call during static initialization and then shared by any code that
 * reads them.
 */
package com.alvotia.core;

/**
 * Holds encoded values used within the SDK, decoded with
 * {@code CryptoUtil.decryptBytes} when the class is loaded.
 */
public final class EncodedStrings2 {

    /**
     * The initializers run once, top to bottom, when the class is first initialized; if any
     * decryptBytes call throws, initialization fails with ExceptionInInitializerError and every
     * later access to the class fails with NoClassDefFoundError.
     */
    public static final String constant00 = CryptoUtil.decryptBytes(new byte[]{});
    /**
     * Because each value comes from a method call rather than a literal, these fields are not
     * compile-time constants, so Java does not inline them into callers and every read goes
     * through this class, triggering its initialization; a change here needs no recompile of the
     * code that reads them.
     */
    public static final String constant01 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant02 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant03 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant04 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant05 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant06 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant07 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant08 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant09 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant10 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant11 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant12 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant13 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant14 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant15 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant16 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant17 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant18 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant19 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant20 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant21 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant22 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant23 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant24 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant25 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant26 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant27 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant28 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant29 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant30 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String constant31 = CryptoUtil.decryptBytes(new byte[]{});
    /**
     * This is the last initializer, so class initialization completes only after all thirty-three
     * decryptBytes calls have returned.
     */
    public static final String constant32 = CryptoUtil.decryptBytes(new byte[]{});
}
