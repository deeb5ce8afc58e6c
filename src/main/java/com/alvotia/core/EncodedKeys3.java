package com.alvotia.core;

/**
 * Encoded value constants.
 */
public final class EncodedKeys3 {

    public static final String encodedKey1 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey2 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey3 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey4 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey5 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey6 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey7 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey8 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey9 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey10 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey11 = CryptoUtil.decryptBytes(new byte[] {});

    public static final String encodedKey12 = CryptoUtil.decryptBytes(new byte[] {});
}
