/*
 * Holds ten string constants computed once at class initialization, each by passing a byte array
 * to CryptoUtil.decryptBytes; the fields are assigned in declaration order, so TEXT_01 is computed
 * first, and an exception from any call stops the class from initializing.
 */
package com.alvotia.core;

public final class TertiaryTextConstants {
    public static final String TEXT_01 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_02 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_03 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_04 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_05 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_06 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_07 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_08 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_09 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TEXT_10 = CryptoUtil.decryptBytes(new byte[]{});
}
