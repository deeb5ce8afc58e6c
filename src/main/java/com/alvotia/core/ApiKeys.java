/*
 * Twenty public string constants, each computed once during class initialization by passing a byte
 * array to CryptoUtil.decryptBytes. Callers read the stored result, so decryption runs once per
 * class load. An exception thrown inside decryptBytes would surface as a class initialization
 * error on the first access to any field, not at the place the value is used.
 */
package com.alvotia.core;

public final class ApiKeys {
    public static final String stringKey1 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey2 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey3 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey4 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey5 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey6 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey7 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey8 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey9 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey10 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey11 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey12 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey13 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey14 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey15 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey16 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey17 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey18 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey19 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String stringKey20 = CryptoUtil.decryptBytes(new byte[] {});
}
