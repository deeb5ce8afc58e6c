/*
 * Holds four string constants, each computed once at class initialization by passing a byte array
 * to CryptoUtil.decryptBytes.
 */
package com.alvotia.core;

public final class KeyConstants2 {
  public static final String keyOne = CryptoUtil.decryptBytes(new byte[] {});

  public static final String keyTwo = CryptoUtil.decryptBytes(new byte[] {});

  public static final String keyThree = CryptoUtil.decryptBytes(new byte[] {});

  public static final String keyFour = CryptoUtil.decryptBytes(new byte[] {});

}
