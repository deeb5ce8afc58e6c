/*
 * Holds four string constants, each produced once at class initialisation by passing a byte array
 * to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class LabelStrings {
    public static final String primaryLabel = CryptoUtil.decryptBytes(
            new byte[]{
            }
    );
    public static final String secondaryLabel = CryptoUtil.decryptBytes(
            new byte[]{
            }
    );
    public static final String tertiaryLabel = CryptoUtil.decryptBytes(
            new byte[]{
            }
    );
    public static final String quaternaryLabel = CryptoUtil.decryptBytes(
            new byte[]{
            }
    );
}
