/*
 * Public string constants, each produced once when the class loads by passing a byte array to
 * CryptoUtil.decryptBytes; callers share the resulting values.
 */
package com.alvotia.core;

public final class FieldKeys2 {
    public static final String FIELD_KEY_1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_KEY_2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String FIELD_KEY_3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String START_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String END_TIME_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String PAYLOAD_KEY = CryptoUtil.decryptBytes(new byte[]{});
    public static final String commonKey = CryptoUtil.decryptBytes(new byte[]{});
}
