/*
 * Holds nineteen string constants, each produced once at class initialization by passing a byte
 * array to StringDecoder.decryptBytes; the class has no other members.
 */
package com.alvotia.core;

/**
 * Declared final with only static fields; because the values come from a method call they are not
 * compile-time constants, so each reference reads the field at run time and the first one triggers
 * class initialization, which runs all nineteen decodes together.
 */
public final class StorageKeys5 {
    public static final String STORAGE_KEY_FIRST = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_SECOND = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_THIRD = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_FOURTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_FIFTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_SIXTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_SEVENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String STORAGE_KEY_EIGHTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_NINTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_TENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String STORAGE_KEY_ELEVENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_TWELFTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_THIRTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_FOURTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_FIFTEENTH = StringDecoder.decryptBytes(new byte[]{});
    public static final String STORAGE_KEY_SIXTEENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String STORAGE_KEY_SEVENTEENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String STORAGE_KEY_EIGHTEENTH = StringDecoder.decryptBytes(new byte[]{});

    public static final String STORAGE_KEY_NINETEENTH = StringDecoder.decryptBytes(new byte[]{});
}
