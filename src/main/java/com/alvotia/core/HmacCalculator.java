package com.alvotia.core;

public class HmacCalculator {

    private final static int BLOCK_SIZE = 64;

    private final static byte[] innerPad = new byte[BLOCK_SIZE];
    private final static byte[] outerPad = new byte[BLOCK_SIZE];

    private final Digest digest;
    private final byte[] key;

    static {
        for (int i = 0; i < BLOCK_SIZE; i++) {
            innerPad[i] = 0x36;
            outerPad[i] = 0x5c;
        }
    }

    public HmacCalculator(final byte[] key) {
        this.key = key;
        this.digest = new Digest();

        digest.update(ByteArrays.xor(innerPad, normalizeKey(this.key)));
    }

    // Keys longer than a block are hashed first, shorter ones are zero-padded to the block size
    private byte[] normalizeKey(byte[] key) {
        byte[] normalizedKey = new byte[BLOCK_SIZE];

        if (key.length > BLOCK_SIZE) {
            Digest keyDigest = new Digest();
            keyDigest.update(key);

            key = keyDigest.digest();
        }

        if (key.length < BLOCK_SIZE) {
            byte[] lastBlock = new byte[BLOCK_SIZE - key.length];
            for (int i = 0; i < lastBlock.length; i++) {
                lastBlock[i] = 0x00;
            }

            normalizedKey = ByteArrays.concat(key, lastBlock);
        }

        if (key.length == BLOCK_SIZE) {
            normalizedKey = key;
        }

        return normalizedKey;
    }

    public void update(final byte[] buff) {
        digest.update(buff);
    }

    public byte[] doFinal() {
        Digest outerDigest = new Digest();
        outerDigest.update(ByteArrays.concat(ByteArrays.xor(outerPad, normalizeKey(this.key)), digest.digest()));

        return outerDigest.digest();
    }
}
