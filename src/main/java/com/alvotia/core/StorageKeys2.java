/*
 * Holds storage key names resolved once at class load through CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class StorageKeys2 {

    public static final String KEY_ONE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_TWO = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_THREE = CryptoUtil.decryptBytes(new byte[]{});
}
