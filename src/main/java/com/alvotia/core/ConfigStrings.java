/*
 * Holds three string constants decoded by CryptoUtil.decryptBytes when the class first loads.
 */
package com.alvotia.core;

public final class ConfigStrings {
    public static final String FIRST_VALUE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SECOND_VALUE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String THIRD_VALUE = CryptoUtil.decryptBytes(new byte[]{});
}
