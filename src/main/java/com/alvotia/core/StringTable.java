/*
 * Ten public String constants, each produced once during class initialisation by passing a byte
 * array to StringDecoder.decryptBytes, so an exception thrown there surfaces as a class
 * initialisation error on first use of the class.
 */
package com.alvotia.core;

public final class StringTable {
    /**
     * Because each value comes from a method call, these are not compile-time constants; callers
     * read them when the code runs instead of having them inlined.
     */
    public static final String key1 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key2 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key3 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key4 = StringDecoder.decryptBytes(new byte[]{});
    public static final String key5 = StringDecoder.decryptBytes(new byte[]{});
    public static final String SESSION_ID = StringDecoder.decryptBytes(new byte[]{});
    public static final String INSTALL_ID = StringDecoder.decryptBytes(new byte[]{});
    public static final String COUNT = StringDecoder.decryptBytes(new byte[]{});
    public static final String STATUS = StringDecoder.decryptBytes(new byte[]{});
    public static final String FLAGS = StringDecoder.decryptBytes(new byte[]{});
}
