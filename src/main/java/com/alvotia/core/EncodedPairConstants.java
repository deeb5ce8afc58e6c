package com.alvotia.core;

/**
 * Encoded value constants.
 */
public final class EncodedPairConstants {

    public static final String encodedValue1 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedValue2 = CryptoUtil.decryptBytes(new byte[] {});
}
