/*
 * Holds two string constants, each produced by CryptoUtil.decryptBytes when the class loads.
 */
package com.alvotia.core;

public final class ConstantStrings {

    public static final String FIRST_STRING = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SECOND_STRING = CryptoUtil.decryptBytes(new byte[] {});
}
