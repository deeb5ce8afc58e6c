/*
 * Holds one string constant, computed a single time at class load.
 */
package com.alvotia.core;

public final class ConfigKeysExtra {

    public static final String value = CryptoUtil.decryptBytes(new byte[] {});
}
