package com.alvotia.core;

public final class SessionKeys {
    public static final String SESSION_KEY_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_KEY_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_KEY_3 = CryptoUtil.decryptBytes(new byte[]{});
}
