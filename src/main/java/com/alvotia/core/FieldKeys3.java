package com.alvotia.core;

public final class FieldKeys3 {
    public static final String key01 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key02 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key03 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key04 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key05 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key06 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key07 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key08 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key09 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key10 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key11 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key12 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key13 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String key14 = CryptoUtil.decryptBytes(new byte[]{});
}
