package com.alvotia.core;

public final class ProtocolKeys {
    public static final String KEY_PRIMARY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_SECONDARY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_TERTIARY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_QUATERNARY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_QUINARY = CryptoUtil.decryptBytes(new byte[]{});
}
