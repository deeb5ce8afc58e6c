/*
 * Declares three constants whose values CryptoUtil.decryptBytes produces during class
 * initialization.
 */
package com.alvotia.core;

public final class SdkStrings {
  public static final String firstValue = CryptoUtil.decryptBytes(new byte[]{});
  public static final String secondValue = CryptoUtil.decryptBytes(new byte[]{});
  public static final String thirdValue = CryptoUtil.decryptBytes(new byte[]{});
}
