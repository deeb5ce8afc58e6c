package com.alvotia.core;

@SuppressWarnings({"PlusAsStringConcatParameter", "MagicMethod", "LocalVariableName"})
public final class StringConstants10 {
	public static final String constant1 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant2 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant3 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant4 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant5 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant6 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant7 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant8 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant9 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant10 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant11 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant12 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant13 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant14 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant15 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant16 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant17 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant18 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant19 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant20 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant21 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant22 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant23 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant24 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant25 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant26 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant27 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant28 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant29 = CryptoUtil.decryptBytes(new byte[] {});
}
