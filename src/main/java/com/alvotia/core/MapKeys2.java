/*
 * Holds string constants used as map keys, each obtained once at class load from
 * CryptoUtil.decryptBytes; the private constructor prevents instances.
 */
package com.alvotia.core;

public final class MapKeys2 {
    /**
     * Every key is computed during static initialization, so an exception in
     * CryptoUtil.decryptBytes surfaces as an ExceptionInInitializerError the first time MapKeys2
     * is used.
     */
    public static final String buildNumber = CryptoUtil.decryptBytes(new byte[]{});
    public static final String deviceId = CryptoUtil.decryptBytes(new byte[]{});
    public static final String isEnabled = CryptoUtil.decryptBytes(new byte[]{});
    public static final String isRooted = CryptoUtil.decryptBytes(new byte[]{});
    public static final String isTest = CryptoUtil.decryptBytes(new byte[]{});
    public static final String locale = CryptoUtil.decryptBytes(new byte[]{});
    public static final String sessionId = CryptoUtil.decryptBytes(new byte[]{});
    public static final String timestamp = CryptoUtil.decryptBytes(new byte[]{});
    public static final String userName = CryptoUtil.decryptBytes(new byte[]{});
    public static final String versionCode = CryptoUtil.decryptBytes(new byte[]{});

    private MapKeys2() {
    }
}
