/*
 * Holds thirteen public string constants, each filled once by CryptoUtil.decryptBytes when the
 * class is first initialised; callers then read the fields directly and no further decoding
 * happens.
 */
package com.alvotia.core;

public final class EncodedStrings {
    public static final String stringConstant01;
    public static final String stringConstant02;
    public static final String stringConstant03;
    public static final String stringConstant04;
    public static final String stringConstant05;
    public static final String stringConstant06;
    public static final String stringConstant07;
    public static final String stringConstant08;
    public static final String stringConstant09;
    public static final String stringConstant10;
    public static final String stringConstant11;
    public static final String stringConstant12;
    public static final String stringConstant13;

    static {
        // The thirteen assignments run in order inside the static initializer; if decryptBytes
        // throws for any of them, the class fails to initialise, the first access raises
        // ExceptionInInitializerError and later accesses to any field raise NoClassDefFoundError
        // instead of returning a value.
        stringConstant01 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant02 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant03 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant04 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant05 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant06 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant07 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant08 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant09 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant10 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant11 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant12 = CryptoUtil.decryptBytes(new byte[]{});
        stringConstant13 = CryptoUtil.decryptBytes(new byte[]{});
    }
}
