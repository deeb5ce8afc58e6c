package com.alvotia.core;

/**
 * Hidden-string decoder under another name: hands on to {@link StringCodec#decode(byte[])}.
 */
public final class Str {

    private Str() {}

    public static String decode(byte[] value) {
        return StringCodec.decode(value);
    }
}
