/*
 * Ten string constants, each produced by CryptoUtil.decryptBytes once, when the class is
 * initialized.
 */
package com.alvotia.core;

public final class EncodedKeys {

	/**
	 * Any exception thrown by decryptBytes here surfaces as a failure to initialize the whole
	 * class, so every constant becomes unavailable.
	 */
	public static final String KEY_1 = CryptoUtil.decryptBytes(new byte[]{});
	public static final String KEY_2 = CryptoUtil.decryptBytes(new byte[]{});

	public static final String KEY_3 = CryptoUtil.decryptBytes(new byte[]{});
	public static final String KEY_4 = CryptoUtil.decryptBytes(new byte[]{});

	public static final String KEY_5 = CryptoUtil.decryptBytes(new byte[]{});
	public static final String KEY_6 = CryptoUtil.decryptBytes(new byte[]{});

	public static final String KEY_7 = CryptoUtil.decryptBytes(new byte[]{});
	public static final String KEY_8 = CryptoUtil.decryptBytes(new byte[]{});

	public static final String KEY_9 = CryptoUtil.decryptBytes(new byte[]{});
	public static final String KEY_10 = CryptoUtil.decryptBytes(new byte[]{});
}
