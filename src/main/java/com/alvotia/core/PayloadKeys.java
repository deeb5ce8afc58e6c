/*
 * Holds twelve string constants, each set once when the class is initialised by passing a byte
 * array to Str.decode.
 */
package com.alvotia.core;

public final class PayloadKeys {
    public static final String KEY_01 = Str.decode(new byte[]{});
    public static final String KEY_02 = Str.decode(new byte[]{});
    public static final String KEY_03 = Str.decode(new byte[]{});
    public static final String KEY_04 = Str.decode(new byte[]{});
    public static final String KEY_05 = Str.decode(new byte[]{});
    public static final String KEY_06 = Str.decode(new byte[]{});
    public static final String KEY_07 = Str.decode(new byte[]{});
    public static final String KEY_08 = Str.decode(new byte[]{});
    public static final String KEY_09 = Str.decode(new byte[]{});
    public static final String KEY_10 = Str.decode(new byte[]{});
    public static final String KEY_11 = Str.decode(new byte[]{});
    /**
     * No KEY_12 is declared; KEY_11 is followed directly by KEY_13.
     */
    public static final String KEY_13 = Str.decode(new byte[]{});
}
