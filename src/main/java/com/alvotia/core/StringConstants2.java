package com.alvotia.core;

public final class StringConstants2 {
    public final static String EMPTY_A =
            CryptoUtil.decryptBytes(new byte[]{});
    public final static String EMPTY_B =
            CryptoUtil.decryptBytes(new byte[]{});
}
