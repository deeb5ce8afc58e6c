/*
 * Holds string constants, each produced by passing a byte array to CryptoUtil.decryptBytes rather
 * than written as a literal. All of them are computed once, in declaration order, when the class
 * is first initialized, and stay fixed afterward.
 */
package com.alvotia.core;

/**
 * Declared final, so it cannot be subclassed; callers use its static fields directly.
 */
public final class ConfigKeys3 {

    /**
     * If any decryptBytes call throws, class initialization fails with ExceptionInInitializerError
     * and later uses of the class get NoClassDefFoundError, so every constant depends on every
     * call succeeding.
     */
    public static final String KEY_1 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_2 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_3 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_4 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_5 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_6 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_7 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_8 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_9 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_10 = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String KEY_11 = CryptoUtil.decryptBytes(new byte[]
            {});
    /**
     * CLASS_NAME through TAG_KEY follow the same pattern as the numbered keys; their values come
     * only from what decryptBytes returns for each array.
     */
    public static final String CLASS_NAME = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String SDK_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String API_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String APP_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String WEB_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String URL_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String TOKEN_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String USER_ID_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String SECRET_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String PROFILE_KEY = CryptoUtil.decryptBytes(new byte[]
            {});
    public static final String TAG_KEY = CryptoUtil.decryptBytes(new byte[]
            {});

}
