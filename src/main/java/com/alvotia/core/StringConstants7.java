/*
 * Holds seven string constants, each produced once when the class initializes by passing a byte
 * array to CryptoUtil.decryptBytes. Reading any one of them runs the decoding for all seven.
 */
package com.alvotia.core;

public final class StringConstants7 {
  public static final String stringOne = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringTwo = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringThree = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringFour = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringFive = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringSix = CryptoUtil.decryptBytes(new byte[] {});

  public static final String stringSeven = CryptoUtil.decryptBytes(new byte[] {});

}
