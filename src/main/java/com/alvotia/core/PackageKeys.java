/*
 * Two public string constants, each computed by StringCipher.decryptBytes when the class is
 * loaded.
 */
package com.alvotia.core;

public final class PackageKeys {
    public static final String keyFirst = StringCipher.decryptBytes(new byte[]{});
    public static final String keySecond = StringCipher.decryptBytes(new byte[]{});
}
