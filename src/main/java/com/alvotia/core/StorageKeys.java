package com.alvotia.core;

public final class StorageKeys {
    public static final String CACHE_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SESSION_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String TOKEN_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String ID_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SALT_KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String HASH_KEY = CryptoUtil.decryptBytes(new byte[] {});
}
