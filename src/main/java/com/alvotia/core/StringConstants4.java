/*
 * Eight string constants, each produced once when the class is initialized by passing a byte array
 * to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class StringConstants4 {
    public static final String firstValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String secondValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String thirdValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String fourthValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String fifthValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String sixthValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String seventhValue = CryptoUtil.decryptBytes(new byte[]{
    });
    public static final String eighthValue = CryptoUtil.decryptBytes(new byte[]{
    });
}
