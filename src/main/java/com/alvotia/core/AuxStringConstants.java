/*
 * Holds two shared string constants, each produced by CryptoUtil.decryptBytes when the class
 * loads.
 */
package com.alvotia.core;

public final class AuxStringConstants {
    public static final String AUX_STRING_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String AUX_STRING_2 = CryptoUtil.decryptBytes(new byte[]{});
}
