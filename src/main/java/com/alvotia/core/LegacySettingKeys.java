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
  public static final String KEY_LABEL = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_TIMESTAMP = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_SOURCE = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_DURATION = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_SESSION_ID = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_CODE = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_PAYLOAD_LENGTH = CryptoUtil.decryptBytes(new byte[] {});
  public static final String KEY_DETAIL_LABEL = CryptoUtil.decryptBytes(new byte[] {});
}
