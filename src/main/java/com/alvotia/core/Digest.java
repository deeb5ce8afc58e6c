/*
 * Wraps a SHA-256 MessageDigest that collects input through update and returns the 32-byte hash
 * from digest.
 */
package com.alvotia.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 message digest.
 */
public class Digest {
    /**
     * SHA-256 always yields 32 bytes; getMaxLength returns this constant without asking the
     * MessageDigest.
     */
    private static final int LENGTH = 32;

    private final MessageDigest messageDigest;

    /**
     * Every Java platform must provide SHA-256, and the checked exception is turned into an
     * unchecked one.
     */
    public Digest() {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Updates build up in a single MessageDigest, which is not thread-safe, so one instance must
     * not take input from two threads at once.
     */
    public void update(byte[] input) {
        messageDigest.update(input);
    }

    public void update(byte[] input, int offset, int length) {
        messageDigest.update(input, offset, length);
    }

    /** Completes the hash and resets the digest. */
    public byte[] digest() {
        return messageDigest.digest();
    }

    public void reset() {
        messageDigest.reset();
    }

    /** Length in bytes of a hash. */
    public int getMaxLength() {
        return LENGTH;
    }
}
