package com.alvotia.core;

public final class ConfigKeys {
    public final static String keyOne = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyTwo = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyThree = StringDecoder.decryptBytes(
        new byte[] { }
    );
    public final static String keyFour = StringDecoder.decryptBytes(
        new byte[] { }
    );
}
