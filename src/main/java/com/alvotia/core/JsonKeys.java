/*
 * Holds three public string constants used as JSON keys, set once when the class loads; the
 * private constructor blocks instances.
 */
package com.alvotia.core;

public final class JsonKeys {
    public static final String versionKey = CryptoUtil.decryptBytes(new byte[]{});
    public static final String labelKey = CryptoUtil.decryptBytes(new byte[]{});
    public static final String bucketsKey = CryptoUtil.decryptBytes(new byte[]{});

    private JsonKeys() {
    }
}
