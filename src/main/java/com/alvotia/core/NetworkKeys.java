package com.alvotia.core;

@SuppressWarnings({"PlusAsStringConcatParameter", "MagicMethod", "LocalVariableName"})
public final class NetworkKeys {
	public static final String constant1 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant2 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant3 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant4 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant5 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant6 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant7 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String constant8 = CryptoUtil.decryptBytes(new byte[] {});
	public static final String TIMESTAMP = CryptoUtil.decryptBytes(new byte[] {});
}
