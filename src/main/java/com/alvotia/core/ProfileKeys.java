/*
 * Holds the string keys used for profile fields as constants. CryptoUtil.decryptBytes produces
 * each one from a byte array when the class is first initialized, so every value is fixed from
 * then on and all share one initialization.
 */
package com.alvotia.core;

/**
 * Only static constants; the first read of any one of them triggers decoding of all of them, in
 * declaration order.
 */
public final class ProfileKeys {
    /**
     * If decryptBytes throws for any array, class initialization fails with
     * ExceptionInInitializerError, and every later access to ProfileKeys throws
     * NoClassDefFoundError.
     */
    public static final String ACCURACY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String APP_ID = CryptoUtil.decryptBytes(new byte[]{});
    public static final String APP_VERSION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String BATTERY_LEVEL = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CARRIER = CryptoUtil.decryptBytes(new byte[]{});
    public static final String CARRIER_NAME = CryptoUtil.decryptBytes(new byte[]{});
    public static final String COUNT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String DEVICE_ID = CryptoUtil.decryptBytes(new byte[]{});
    public static final String DEVICE_MODEL = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ENABLED = CryptoUtil.decryptBytes(new byte[]{});
    public static final String EXPLICIT_TYPES = CryptoUtil.decryptBytes(new byte[]{});
    public static final String HISTORY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String HISTORY_LIST = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_CREATED_AT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_ENTRIES = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_ID = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_LABEL = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_LOCALE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_MODEL = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_NAME = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_SOURCE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_STATUS = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_UPDATED_AT = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_VENDOR = CryptoUtil.decryptBytes(new byte[]{});
    public static final String KEY_VERSION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String LATEST_TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    public static final String LATEST_TYPE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String LOCALE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String OS_VERSION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String REGION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SCORE = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SDK_VERSION = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SESSION_ID = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SIGNALS_VALUES = CryptoUtil.decryptBytes(new byte[]{});
    public static final String SIGNAL_LIST = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TAGS = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TAG_SET_VALUES = CryptoUtil.decryptBytes(new byte[]{});
    public static final String TIMESTAMP = CryptoUtil.decryptBytes(new byte[]{});
    public static final String USER_ID = CryptoUtil.decryptBytes(new byte[]{});
    public static final String USER_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String WARNINGS = CryptoUtil.decryptBytes(new byte[]{});

    /**
     * Private constructor keeps this constants holder from being instantiated.
     */
    private ProfileKeys() {
    }
}
