package com.alvotia.core;

public final class TextConstants {
    public static final String text;

    static {
        text = CryptoUtil.decryptBytes(new byte[] {});
    }

}
