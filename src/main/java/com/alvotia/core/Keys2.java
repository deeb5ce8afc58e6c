package com.alvotia.core;

public final class Keys2 {

    public static final String primaryKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );

    public static final String secondaryKey = CryptoUtil.decryptBytes(
            new byte[]{}
    );
}
