/*
 * Byte-array helpers for XOR and concatenation, each returning a new array and leaving its inputs
 * unchanged.
 */
package com.alvotia.core;

public final class ByteArrays {
    private ByteArrays() {
    }

    /** XOR of two arrays, as long as the shorter one. */
    public static byte[] xor(byte[] first, byte[] second) {
        // Extra bytes of the longer array are dropped: XOR of a 3-byte and a 5-byte array gives 3
        // bytes.
        byte[] result = new byte[Math.min(first.length, second.length)];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (first[i] ^ second[i]);
        }
        return result;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // Concatenating 2 and 3 bytes gives 5, with the first array's bytes first.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
