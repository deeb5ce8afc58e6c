package com.alvotia.core;

public final class SettingKeys {
  public static final String SETTING_KEY_1 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_2 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_3 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_4 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_5 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_6 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_7 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_8 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_9 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_10 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_11 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_12 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String SETTING_KEY_13 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String syncInterval = CryptoUtil.decryptBytes(new byte[] {});
  public static final String syncEnabled = CryptoUtil.decryptBytes(new byte[] {});
}
