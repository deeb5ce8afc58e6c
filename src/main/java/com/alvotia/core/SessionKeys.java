/*
 * Seven public string constants, each decoded once through CryptoUtil.decryptBytes when the class
 * loads, so every caller gets the same values.
 */
package com.alvotia.core;

public final class SessionKeys {
    public static final String SESSION_KEY_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_KEY_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_KEY_3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_4 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_5 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_6 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_7 = CryptoUtil.decryptBytes(new byte[]{});
}
