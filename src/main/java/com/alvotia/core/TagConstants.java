/*
 * Holds one string constant, produced at class load by CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class TagConstants {
    public static final String TAG_VALUE = CryptoUtil.decryptBytes(new byte[]{
    });
}
