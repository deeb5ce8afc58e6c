/*
 * Holds six public string constants, each computed once at class initialization by passing a byte
 * array to StringCipher.decryptBytes.
 */
package com.alvotia.core;

public final class Keys {
    public static final String KEY_A = StringCipher.decryptBytes(new byte[]{});
    public static final String KEY_B = StringCipher.decryptBytes(new byte[]{});
    public static final String KEY_C = StringCipher.decryptBytes(new byte[]{});
    public static final String KEY_D = StringCipher.decryptBytes(new byte[]{});
    public static final String KEY_E = StringCipher.decryptBytes(new byte[]{});
    public static final String KEY_F = StringCipher.decryptBytes(new byte[]{});


}
