/*
 * Two string constants, each decoded once by CryptoUtil when the class loads.
 */
package com.alvotia.core;

public final class KeyNames {
    public static final String KEY_NAME_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_NAME_2 = CryptoUtil.decryptBytes(new byte[]{});
}
