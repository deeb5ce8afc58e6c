/*
 * Holds twenty string constants, each produced by CryptoUtil.decryptBytes from a byte array when
 * the class is initialized.
 */
package com.alvotia.core;

public final class StringConstants3 {

    /**
     * All twenty calls run once, in declaration order, when the first use of any constant
     * initializes the class. These are not compile-time constants, so callers read the field at
     * runtime instead of having a value inlined. An exception thrown by decryptBytes would surface
     * as ExceptionInInitializerError.
     */
    public static final String encodedString1 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString2 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString3 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString4 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString5 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString6 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString7 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString8 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString9 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString10 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString11 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString12 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString13 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString14 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString15 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString16 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString17 = CryptoUtil.decryptBytes(new byte[]{});
    public static final String encodedString18 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString19 = CryptoUtil.decryptBytes(new byte[]{});

    public static final String encodedString20 = CryptoUtil.decryptBytes(new byte[]{});
}
