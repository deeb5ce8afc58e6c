/*
 * Holds shared public string constants, each computed by StringDecoder.decryptBytes when the class
 * is first initialized and fixed after that.
 */
package com.alvotia.core;

public final class EventKeys {

	/**
	 * Every reader of a constant shares the one value, so changing its bytes changes the key
	 * everywhere the constant is used.
	 */
	public static final String KEY_0 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_1 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_2 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_3 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_4 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_5 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_6 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_7 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_8 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_9 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_10 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_11 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_12 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_13 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_14 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_15 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_16 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_17 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_18 = StringDecoder.decryptBytes(new byte[]{});
	public static final String KEY_19 = StringDecoder.decryptBytes(new byte[]{});
	public static final String VALUES = StringDecoder.decryptBytes(new byte[]{});
	public static final String key1 = StringDecoder.decryptBytes(new byte[]{});
	public static final String key5 = StringDecoder.decryptBytes(new byte[]{});
	public static final String key6 = StringDecoder.decryptBytes(new byte[]{});
	public static final String key7 = StringDecoder.decryptBytes(new byte[]{});
	public static final String key8 = StringDecoder.decryptBytes(new byte[]{});
	public static final String key9 = StringDecoder.decryptBytes(new byte[]{});
}
