package com.alvotia.core;

public final class KeyConstants3 {
  public static final String KEY_01 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_02 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_03 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_04 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_05 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_06 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_07 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_08 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_09 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_10 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_11 = CryptoUtil.decryptBytes(new byte[]{});

  public static final String KEY_12 = CryptoUtil.decryptBytes(new byte[]{});
}
