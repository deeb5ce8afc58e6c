/*
 * Holds three string constants, each produced by CryptoUtil.decryptBytes when the class is first
 * initialized.
 */
package com.alvotia.core;

public final class KeyStrings3 {
    public static final String keyOne = CryptoUtil.decryptBytes(new byte[]{});
    public static final String keyTwo = CryptoUtil.decryptBytes(new byte[]{});
    public static final String keyThree = CryptoUtil.decryptBytes(new byte[]{});
}
