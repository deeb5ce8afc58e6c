package com.alvotia.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with zero padding: the input is filled up with zero bytes to a whole block, and
 * the decrypted output keeps them (the text callers trim them off).
 */
public class CipherEngine {
    private static final int BLOCK = 16;

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public CipherEngine(byte[] key, byte[] iv) {
        this.key = new SecretKeySpec(key, "AES");
        this.iv = new IvParameterSpec(Arrays.copyOf(iv, BLOCK));
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public byte[] encrypt(byte[] input) {
        int padded = (input.length + BLOCK - 1) / BLOCK * BLOCK;
        return run(Cipher.ENCRYPT_MODE, Arrays.copyOf(input, padded));
    }

    public byte[] decrypt(byte[] input) {
        return run(Cipher.DECRYPT_MODE, input);
    }
}
