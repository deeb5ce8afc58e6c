/*
 * Three string constants, each produced by CryptoUtil.decryptBytes when the class is first loaded.
 */
package com.alvotia.core;

public final class StorageKeys4 {

    public static final String STATE_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CONFIG_KEY = CryptoUtil.decryptBytes(new byte[]{});
}
