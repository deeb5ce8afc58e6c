/*
 * Holds twelve string constants, each computed once at class initialization by
 * CryptoUtil.decryptBytes from a byte array; if that call throws, first use of the class fails
 * with an ExceptionInInitializerError.
 */
package com.alvotia.core;

public final class StorageKeys {
    /**
     * Values are fixed after initialization for as long as the class stays loaded.
     */
    public static final String CACHE_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SESSION_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String TOKEN_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String ID_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SALT_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String HASH_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String PRIMARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SECONDARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String TERTIARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String ALT_PRIMARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String ALT_SECONDARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String ALT_TERTIARY_KEY = CryptoUtil.decryptBytes(new byte[] {});
}
