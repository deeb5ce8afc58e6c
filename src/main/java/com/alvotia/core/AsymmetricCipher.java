/*
 * Declares public-key encryption and decryption, optionally with an OAEP label that must match on
 * both sides, plus signing and verifying; verify reports failure as false instead of throwing.
 */
package com.alvotia.core;

import java.security.GeneralSecurityException;

/**
 * Public-key encryption (OAEP) and signatures (PSS).
 */
public interface AsymmetricCipher {
    byte[] encrypt(byte[] buf) throws GeneralSecurityException;

    byte[] encryptWithLabel(byte[] buf, byte[] label) throws GeneralSecurityException;

    byte[] decrypt(byte[] ctext) throws GeneralSecurityException;

    byte[] decryptWithLabel(byte[] ctext, byte[] label) throws GeneralSecurityException;

    byte[] sign(byte[] message) throws GeneralSecurityException;

    boolean verify(byte[] message, byte[] signature);
}
