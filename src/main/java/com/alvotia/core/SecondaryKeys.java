package com.alvotia.core;

/**
 * Two string constants, each produced by CryptoUtil.decryptBytes when the class loads.
 */
public final class SecondaryKeys {
    public final static String primaryKey =CryptoUtil.decryptBytes(new byte[]{ });
    public final static String secondaryKey =CryptoUtil.decryptBytes(new byte[]{ });
}
