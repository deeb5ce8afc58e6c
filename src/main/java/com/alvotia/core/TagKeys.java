/*
 * Holds one public string constant computed by CryptoUtil.decryptBytes when the class initializes.
 */
package com.alvotia.core;

public final class TagKeys {

    public static final String value = CryptoUtil.decryptBytes(new byte[] {

    });
}
