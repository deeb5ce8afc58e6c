package com.alvotia.core;

/**
 * Encoded value constants.
 */
public final class ConfigKeys7 {

    public static final String ENCODED_VALUE = CryptoUtil.decryptBytes(new byte[] {});
}
