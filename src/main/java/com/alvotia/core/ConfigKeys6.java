package com.alvotia.core;

public final class ConfigKeys6 {

    public static final String primaryKey;

    public static final String secondaryKey;

    static {
        primaryKey = CryptoUtil.decryptBytes(new byte[]{});

        secondaryKey = CryptoUtil.decryptBytes(new byte[]{});
    }
}
