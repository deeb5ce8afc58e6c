/*
 * Holds four string constants, each produced by CryptoUtil.decryptBytes from its own embedded byte
 * array when the class is first initialized.
 */
package com.alvotia.core;

public final class EncryptedStrings {

    public static final String STRING_ONE = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String STRING_TWO = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String STRING_THREE = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String STRING_FOUR = CryptoUtil.decryptBytes(new byte[] {

    });
}
