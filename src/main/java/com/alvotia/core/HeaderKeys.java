/*
 * Two public label strings, each computed once at class initialization by CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class HeaderKeys {
    public static final String labelKey1 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String labelKey2 = CryptoUtil.decryptBytes(new byte[] {});
}
