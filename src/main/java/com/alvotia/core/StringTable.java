package com.alvotia.core;

public final class StringTable {
    public static final String key1 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key2 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key3 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key4 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key5 = StringDecoder.decryptBytes(new byte[]{});
}
