package com.alvotia.core;

/**
 * Hidden-string decoder under another name: hands on to {@link CryptoUtil#decryptBytes(byte[])}.
 */
public final class StringDecryptor {

    private StringDecryptor() {}

    public static String decryptBytes(byte[] bytes) {
        return CryptoUtil.decryptBytes(bytes);
    }
}
