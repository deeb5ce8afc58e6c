package com.alvotia.core;

public final class CoreKeys {

    public static final String primaryKey;

    static {
        primaryKey = CryptoUtil.decryptBytes(new byte[]{});
    }
}
