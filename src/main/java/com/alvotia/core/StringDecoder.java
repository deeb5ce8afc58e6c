package com.alvotia.core;

/**
 * Hidden-string decoder under another name: hands on to {@link CryptoUtil#decryptBytes(byte[])} and
 * {@link StringCodec#decode(byte[])}.
 */
public final class StringDecoder {

    private StringDecoder() {}

    public static String decryptBytes(byte[] bytes) {
        return CryptoUtil.decryptBytes(bytes);
    }

    public static String decode(byte[] value) {
        return StringCodec.decode(value);
    }
}
