package com.alvotia.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

public class RsaCipher implements AsymmetricCipher {
    private static final boolean assertionsOff = true;
    private static final int HASH_LENGTH = 32;
    private final BigInteger modulus;
    private final BigInteger privateExponent;
    private final SecureRandom random;
    private final BigInteger publicExponent;

    public RsaCipher(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.random = new SecureRandom();
    }

    private int modulusByteLength() {
        return (this.modulus.bitLength() + 7) >>> 3;
    }

    // MGF1: XORs data with hash(seed || counter) blocks
    private void xorMaskStream(byte[] data, Digest digest, byte[] seed) {
        byte[] counter = new byte[4];
        for (int i = 0; i < data.length; ) {
            digest.update(seed);
            digest.update(counter, 0, 4);
            byte[] mask = digest.digest();
            digest.reset();
            for (int j = 0; j < mask.length && i < data.length; j++, i++) {
                data[i] = (byte) (data[i] ^ mask[j]);
            }
            incrementCounter(counter);
        }
    }

    private void incrementCounter(byte[] counter) {
        counter[3] = (byte) (counter[3] + 1);
        if (counter[3] == 0) {
            counter[2] = (byte) (counter[2] + 1);
            if (counter[2] == 0) {
                counter[1] = (byte) (counter[1] + 1);
                if (counter[1] == 0) {
                    counter[0] = (byte) (counter[0] + 1);
                }
            }
        }
    }

    private byte[] toFixedLength(BigInteger input, int size) {
        byte[] buf = input.toByteArray();
        if (buf.length == size) {
            return buf;
        }
        if (buf.length == size + 1 && buf[0] == 0) {
            byte[] trimmed = new byte[size];
            System.arraycopy(buf, 1, trimmed, 0, size);
            Arrays.fill(buf, (byte) 0);
            return trimmed;
        }
        if (assertionsOff || buf.length < size) {
            byte[] padded = new byte[size];
            System.arraycopy(buf, 0, padded, size - buf.length, buf.length);
            Arrays.fill(buf, (byte) 0);
            return padded;
        }
        throw new AssertionError();
    }

    private byte[] rawPublicOp(byte[] message) {
        int len = modulusByteLength();
        return toFixedLength(new BigInteger(1, message).modPow(this.publicExponent, this.modulus), len);
    }

    // Private-key operation with random blinding
    private byte[] rawPrivateOp(byte[] message) throws GeneralSecurityException {
        int len = modulusByteLength();
        BigInteger messageInt = new BigInteger(1, message);
        if (messageInt.compareTo(this.modulus) >= 0) {
            throw new GeneralSecurityException("Message is larger than modulus");
        }
        BigInteger r = new BigInteger(this.modulus.bitLength(), this.random).mod(this.modulus);
        if (r.equals(BigInteger.ZERO)) {
            r = BigInteger.ONE;
        }
        BigInteger rInverse = BigInteger.ONE;
        try {
            rInverse = r.modInverse(this.modulus);
        } catch (ArithmeticException e) {
            r = BigInteger.ONE;
        }
        if (this.publicExponent != null) {
            r = r.modPow(this.publicExponent, this.modulus);
        } else {
            rInverse = rInverse.modPow(this.privateExponent, this.modulus);
        }
        return toFixedLength(messageInt.multiply(r).mod(this.modulus).modPow(this.privateExponent, this.modulus).multiply(rInverse).mod(this.modulus), len);
    }

    private byte[] encryptOaep(byte[] message) throws GeneralSecurityException {
        return encryptOaepWithLabel(message, new byte[0]);
    }

    private byte[] encryptOaepWithLabel(byte[] message, byte[] label) throws GeneralSecurityException {
        int k = modulusByteLength();
        if (message.length > (k - 64) - 2) {
            throw new GeneralSecurityException("Message is too large.");
        }
        Digest hash = new Digest();
        hash.update(label);
        byte[] lHash = hash.digest();
        hash.reset();
        byte[] seed = new byte[HASH_LENGTH];
        byte[] db = new byte[((k - HASH_LENGTH) - 1)];
        System.arraycopy(lHash, 0, db, 0, lHash.length);
        db[(db.length - message.length) - 1] = (byte) 1;
        System.arraycopy(message, 0, db, db.length - message.length, message.length);
        fillNonZeroRandom(seed);
        xorMaskStream(db, hash, seed);
        xorMaskStream(seed, hash, db);
        byte[] em = new byte[k];
        System.arraycopy(seed, 0, em, 1, seed.length);
        System.arraycopy(db, 0, em, seed.length + 1, db.length);
        return rawPublicOp(em);
    }

    private void fillNonZeroRandom(byte[] buf) {
        int amount = buf.length;
        int offset = 0;
        while (amount > 0) {
            byte[] tmp = new byte[(amount + 4)];
            this.random.nextBytes(tmp);
            int i = 0;
            while (i < tmp.length && amount > 0) {
                if (tmp[i] != 0) {
                    buf[offset] = tmp[i];
                    amount--;
                    offset++;
                }
                i++;
            }
        }
    }

    private byte[] decryptOaep(byte[] ctext) throws GeneralSecurityException {
        return decryptOaepWithLabel(ctext, new byte[0]);
    }

    private boolean verifyPss(byte[] sHash, byte[] ctext) {
        BigInteger rInt = new BigInteger(1, rawPublicOp(ctext));
        int bits = this.modulus.bitLength();
        int mBits = bits - 1;
        int k = modulusByteLength();
        int emLen = k * 8;
        if (rInt.bitLength() > emLen) {
            return false;
        }
        byte[] em = toFixedLength(rInt, k);
        int sLen = sHash.length;
        if (HASH_LENGTH != sLen) {
            return false;
        }
        int dbLen = (k - sLen) - 1;
        if (k < 34) {
            return false;
        }
        if (em[k - 1] != -68) {
            return false;
        }
        byte[] db = Arrays.copyOfRange(em, 0, dbLen);
        byte[] h = Arrays.copyOfRange(em, dbLen, dbLen + sLen);
        byte mask = (byte) (255 >> ((k * 8) - mBits));
        if ((em[0] & (mask ^ -1)) != 0) {
            return false;
        }
        Digest digest = new Digest();
        xorMaskStream(db, digest, h);
        db[0] = (byte) (db[0] & mask);
        int i = 0;
        while (true) {
            if (i >= db.length) {
                i = 0;
                break;
            } else if (db[i] == 1) {
                break;
            } else {
                i++;
            }
        }
        int saltLen = (db.length - i) - 1;
        int psLen = (k - HASH_LENGTH) - saltLen - 2;
        // Padding before the 0x01 separator must be all zeros
        for (int j = 0; j < psLen; j++) {
            if (db[j] != 0) {
                return false;
            }
        }
        if (db[psLen] != 1) {
            return false;
        }
        byte[] sSalt = Arrays.copyOfRange(db, db.length - saltLen, db.length);
        byte[] mH = new byte[8];
        digest.update(mH);
        digest.update(sHash);
        digest.update(sSalt);
        return Arrays.equals(digest.digest(), h);
    }

    private byte[] signPss(byte[] mHash) throws GeneralSecurityException {
        byte[] salt = new byte[HASH_LENGTH];
        fillNonZeroRandom(salt);
        int bits = this.modulus.bitLength();
        int mBits = bits - 1;
        int k = modulusByteLength();
        if (mHash.length != HASH_LENGTH) {
            throw new GeneralSecurityException();
        } else if (k < 66) {
            throw new GeneralSecurityException();
        } else {
            byte[] em = new byte[k];
            int dbLen = ((k - HASH_LENGTH) - HASH_LENGTH) - 2;
            byte[] maskedDb = new byte[(dbLen + 1 + HASH_LENGTH)];
            Digest digest = new Digest();
            digest.update(new byte[8]);
            digest.update(mHash);
            digest.update(salt);
            byte[] h = digest.digest();
            digest.reset();
            maskedDb[dbLen] = 1;
            System.arraycopy(salt, 0, maskedDb, dbLen + 1, salt.length);
            xorMaskStream(maskedDb, digest, h);
            maskedDb[0] = (byte) (maskedDb[0] & (255 >> ((k * 8) - mBits)));
            System.arraycopy(maskedDb, 0, em, 0, maskedDb.length);
            System.arraycopy(h, 0, em, maskedDb.length, h.length);
            em[em.length - 1] = -68;
            return rawPrivateOp(em);
        }
    }

    private byte[] decryptOaepWithLabel(byte[] ctext, byte[] label) throws GeneralSecurityException {
        int k = modulusByteLength();
        if (ctext.length > k || k < 66) {
            throw new GeneralSecurityException("Invalid size.");
        }
        byte[] em = rawPrivateOp(ctext);
        byte[] maskedSeed = Arrays.copyOfRange(em, 1, 33);
        byte[] maskedDbMgf = Arrays.copyOfRange(em, 33, em.length);
        Digest hash = new Digest();
        xorMaskStream(maskedSeed, hash, maskedDbMgf);
        xorMaskStream(maskedDbMgf, hash, maskedSeed);
        hash.update(label);
        byte[] lHash = hash.digest();
        hash.reset();
        boolean lHashMatches = Arrays.equals(lHash, Arrays.copyOfRange(maskedDbMgf, 0, HASH_LENGTH));
        byte[] payload = Arrays.copyOfRange(maskedDbMgf, HASH_LENGTH, maskedDbMgf.length);
        boolean invalid = false;
        int marker = 1;
        int separatorIndex = 0;
        for (int i = 0; i < payload.length; i++) {
            if (marker != 0 && payload[i] == 1) {
                marker = 0;
                separatorIndex = i;
            }
            if (marker != 0 && payload[i] != 0) {
                invalid = true;
            }
        }
        if (em[0] != 0 || !lHashMatches || !(!invalid) || !(marker == 0)) {
            throw new GeneralSecurityException("Decryption error");
        }
        return Arrays.copyOfRange(payload, separatorIndex + 1, payload.length);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public byte[] encrypt(byte[] buf) throws GeneralSecurityException {
        return encryptOaep(buf);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public byte[] encryptWithLabel(byte[] buf, byte[] label) throws GeneralSecurityException {
        return encryptOaepWithLabel(buf, label);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public byte[] decrypt(byte[] ctext) throws GeneralSecurityException {
        return decryptOaep(ctext);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public byte[] decryptWithLabel(byte[] ctext, byte[] label) throws GeneralSecurityException {
        return decryptOaepWithLabel(ctext, label);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public byte[] sign(byte[] message) throws GeneralSecurityException {
        Digest hash = new Digest();
        hash.update(message);
        byte[] mHash = hash.digest();
        hash.reset();
        return signPss(mHash);
    }

    @Override // com.alvotia.core.AsymmetricCipher
    public boolean verify(byte[] message, byte[] signature) {
        Digest hash = new Digest();
        hash.update(message);
        byte[] localSHash = hash.digest();
        hash.reset();
        return verifyPss(localSHash, signature);
    }
}
