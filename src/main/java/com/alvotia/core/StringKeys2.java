/*
 * Eight string constants, each produced once when the class initializes by passing a byte array to
 * StringDecoder.decryptBytes, for use by other code in the package.
 */
package com.alvotia.core;

public final class StringKeys2 {
    public final static String KEY_1 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_2 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_3 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_4 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_5 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_6 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_7 = StringDecoder.decryptBytes(new byte[]{});
    public final static String KEY_8 = StringDecoder.decryptBytes(new byte[]{});
}
