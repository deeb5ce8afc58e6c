package com.alvotia.core;

public final class LegacySettingKeys {
  public static final String LEGACY_KEY_1 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_2 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_3 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_4 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_5 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_6 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_7 = CryptoUtil.decryptBytes(new byte[] {});
  public static final String LEGACY_KEY_8 = CryptoUtil.decryptBytes(new byte[] {});
}
