package com.alvotia.core;

public final class EncodedStrings3 {
    public static final String firstString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String secondString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String thirdString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String fourthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String fifthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String sixthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String seventhString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String eighthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String ninthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String tenthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String eleventhString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String twelfthString = CryptoUtil.decryptBytes(new byte[]{});
    public static final String thirteenthString = CryptoUtil.decryptBytes(new byte[]{});

}
