package com.alvotia.core;

public final class EventNames {
    public static final String textKey1 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey2  = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey3 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey4 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey5 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey6 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey7 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey8 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey9 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey10 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey14 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey11 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey12 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey13 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey15 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String textKey16 = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_SIGNUP = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_LOGIN_SIGNUP_SUCCESS = CryptoUtil.decryptBytes(new byte[] {});
    public static final String KEY_TRANSACTION = CryptoUtil.decryptBytes(new byte[] {});
    public static final String STATE_EVENT = CryptoUtil.decryptBytes(new byte[] {});

}
