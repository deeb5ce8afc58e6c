package com.alvotia.core;

public final class PreferenceKeys {
    public final static String stringOne = CryptoUtil.decryptBytes(new byte[]{});
    public final static String stringTwo = CryptoUtil.decryptBytes(new byte[]{});

}
