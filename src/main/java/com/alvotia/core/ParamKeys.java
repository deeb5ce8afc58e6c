/*
 * Four public string constants, each decoded once through CryptoUtil.decryptBytes when the class
 * loads.
 */
package com.alvotia.core;

public final class ParamKeys {
    public static final String PARAM_KEY_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String PARAM_KEY_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TYPE_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String configKey = CryptoUtil.decryptBytes(new byte[]{});
}
