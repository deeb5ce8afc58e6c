/*
 * Exposes one public string constant, produced by CryptoUtil.decryptBytes when the class loads.
 */
package com.alvotia.core;

public final class ConfigKeys8 {
    public static final String ENCODED_STRING_6 = CryptoUtil.decryptBytes(new byte[]{});
}
