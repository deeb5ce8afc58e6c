package com.alvotia.core;

public final class ConstantKeys
{

    public final static String keyOne = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keyTwo = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keyThree = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keyFour = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keyFive = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keySix = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keySeven = CryptoUtil.decryptBytes(new byte[]{});
    public final static String keyEight = CryptoUtil.decryptBytes(new byte[]{});
}
