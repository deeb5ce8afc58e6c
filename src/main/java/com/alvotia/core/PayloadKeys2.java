/*
 * Holds nineteen public string constants, each computed once during class initialization by
 * CryptoUtil.decryptBytes from a byte array. The fields are initialized in declaration order, and
 * the values exist only at run time.
 */
package com.alvotia.core;

public final class PayloadKeys2 {
    /**
     * Because the initializer is a method call, these fields are not compile-time constants: other
     * classes read them at run time instead of inlining them, and the first read triggers
     * initialization of the whole class. An exception while computing any one field leaves every
     * field unusable.
     */
    public static final String value01 = CryptoUtil.decryptBytes(new byte[] {

    });


    public static final String value02 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value03 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value04 = CryptoUtil.decryptBytes(new byte[] {

    });


    public static final String value05 = CryptoUtil.decryptBytes(new byte[] {

    });


    public static final String value06 = CryptoUtil.decryptBytes(new byte[] {

    });


    public static final String value07 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value08 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value09 = CryptoUtil.decryptBytes(new byte[] {

    });


    public static final String value10 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value11 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value12 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value13 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value14 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value15 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value16 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value17 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value18 = CryptoUtil.decryptBytes(new byte[] {

    });

    public static final String value19 = CryptoUtil.decryptBytes(new byte[] {

    });

}
