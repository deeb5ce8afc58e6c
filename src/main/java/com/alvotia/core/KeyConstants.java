package com.alvotia.core;

public final class KeyConstants {
    public static final String KEY = CryptoUtil.decryptBytes(new byte[] {});
    public static final String SESSIONS = CryptoUtil.decryptBytes(new byte[] {});
}
