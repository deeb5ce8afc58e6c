package com.alvotia.core;

import java.util.Arrays;

/**
 * Key bytes that the user wipes (sets to zero) once used; the length stays.
 */
public class CryptoKey {
    private final byte[] bytes;

    public CryptoKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void wipe() {
        Arrays.fill(bytes, (byte) 0);
    }

    public void clear() {
        wipe();
    }
}
