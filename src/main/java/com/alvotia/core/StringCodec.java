/*
 * Converts strings to and from Base64 text without line breaks, one at a time or a whole
 * collection at once, using the platform default charset for the steps between strings and bytes.
 */
package com.alvotia.core;

import android.util.Base64;
import java.util.Collection;

public final class StringCodec {

    // Static utility class - prevent accidental instantiation
    private StringCodec() {}

    public static String encode(String value) {
        return encode(value.getBytes());
    }

    public static String encode(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }


    public static <T extends Collection<String>> void encodeAll(T collection, T destination) {
        // The destination is cleared before the loop, so passing the same collection as both
        // source and destination leaves it empty.
        destination.clear();
        for (String item: collection) {
            destination.add(encode(item));
        }
    }

    public static String decode(String value) {
        return decode(value.getBytes());
    }

    public static String decode(byte[] value) {
        return new String(Base64.decode(value, Base64.NO_WRAP));
    }

    public static <T extends Collection<String>> void decodeAll(T collection, T destination) {
        destination.clear();
        for (String item: collection) {
            destination.add(decode(item));
        }
    }
}
