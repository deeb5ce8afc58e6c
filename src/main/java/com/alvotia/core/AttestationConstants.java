/*
 * Holds one string constant, computed once at class initialization by StringCipher.decryptBytes.
 */
package com.alvotia.core;

public final class AttestationConstants {
    public static final String VALUE = StringCipher.decryptBytes(new byte[]{});
}
