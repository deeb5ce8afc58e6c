package com.alvotia.core;

public final class ApiConstants {

    public static final String firstValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String secondValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String thirdValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String fourthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String fifthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String sixthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String seventhValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String eighthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String ninthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String tenthValue = StringDecoder.decryptBytes(new byte[]{});
    public static final String eleventhValue = StringDecoder.decryptBytes(new byte[]{});
}
