package com.alvotia.core;

public final class ConfigKeys2 {

    public static final String KEY_ONE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_TWO = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_THREE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String LOCATION_ENABLED = CryptoUtil.decryptBytes(new byte[]{});
}
