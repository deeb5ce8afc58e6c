/*
 * Holds one string constant produced at class initialization by CryptoUtil.decryptBytes from an
 * embedded byte array.
 */
package com.alvotia.core;

public final class EncryptedConstant {

    public static final String VALUE = CryptoUtil.decryptBytes(new byte[] {

    });
}
