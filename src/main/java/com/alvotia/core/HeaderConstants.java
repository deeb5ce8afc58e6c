package com.alvotia.core;

public final class HeaderConstants {

    public static final String firstValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String secondValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String thirdValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String fourthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String fifthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String sixthValue = StringDecoder.decryptBytes(new byte[]{});
}
