package com.alvotia.core;

public final class Constants {
    public static final String ENCODED_ONE = StringDecoder.decode(new byte[] {
    });
    public static final String ENCODED_TWO = StringDecoder.decode(new byte[] {
    });
    public static final String ENCODED_THREE = StringDecoder.decode(new byte[] {
    });

}
