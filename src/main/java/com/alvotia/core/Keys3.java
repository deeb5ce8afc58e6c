package com.alvotia.core;

public final class Keys3 {

    public static final String KEY_NAME = StringDecoder.decryptBytes(new byte[]{});
}
