/*
 * Holds nine public string constants, each computed once during class initialization by passing a
 * byte array to CryptoUtil.decryptBytes, so their values exist only at run time.
 */
package com.alvotia.core;

public final class FieldKeys {
    /**
     * If decryptBytes throws for any field, class initialization fails with
     * ExceptionInInitializerError and none of the constants can be read.
     */
    public static final String key1 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key2 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key3 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key4 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key5 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key6 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key7 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key8 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String key9 = CryptoUtil.decryptBytes(new byte[] {

    });
}
