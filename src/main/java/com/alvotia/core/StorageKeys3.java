package com.alvotia.core;

/**
 * Three public string constants, each computed once by StringCipher.decryptBytes when the class is
 * first loaded.
 */
public final class StorageKeys3 {
    public static final String keyFirst = StringCipher.decryptBytes(new byte[]{});
    public static final String keySecond = StringCipher.decryptBytes(new byte[]{});
    public static final String keyThird = StringCipher.decryptBytes(new byte[]{});
}
