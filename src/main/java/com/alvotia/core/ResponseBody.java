/*
 * Holds a response's bytes with a separately stored length; the bytes are never null, since every
 * write swaps null for an empty array. getSize reports the stored length while hasContent checks
 * the array, and setBytes leaves the length alone: after setBytes with 10 bytes on a body built
 * with length 3, getSize still returns 3.
 */
package com.alvotia.core;

/**
 * The bytes of a response body and their count.
 */
public class ResponseBody {
    private byte[] bytes;
    private int length;
    private final boolean cached;

    public ResponseBody() {
        this(new byte[0], 0, false);
    }

    public ResponseBody(byte[] bytes) {
        this(bytes, bytes != null ? bytes.length : 0, false);
    }

    // A body read from the response cache.
    public ResponseBody(byte[] bytes, int length, boolean cached) {
        this.bytes = bytes != null ? bytes : new byte[0];
        this.length = length;
        this.cached = cached;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes != null ? bytes : new byte[0];
    }

    public void setLength(int length) {
        this.length = length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getSize() {
        return length;
    }

    public boolean hasContent() {
        return bytes.length > 0;
    }
}
