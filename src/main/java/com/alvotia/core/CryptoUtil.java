/*
 * Provides symmetric encryption helpers built on CipherEngine with keys from KeyProvider, plus a
 * hybrid seal/verify pair for binary payloads. encryptText produces Base64 of IV plus ciphertext,
 * which decryptString, decryptList and decryptMap read back. encryptTextWithKeys produces Base64
 * of a header plus the encryption of a random prefix and the payload, which decryptText reads back
 * through decryptWithKey. sealPayload joins a protected session key, an IV and the ciphertext of
 * the compressed data. verifySignedPayload decrypts, checks a 256-byte signature and decompresses.
 * On normal return, each method that takes a CryptoKey wipes it, so callers need a fresh key per
 * call.
 */
package com.alvotia.core;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CryptoUtil {

    /**
     * Offset at which every layout here splits IV or prefix from ciphertext; it is public and
     * mutable, so changing it changes all formats at once.
     */
    public static int ivLength = 16;
    /**
     * Length of the signature block at the start of a decrypted signed payload.
     */
    public static final int blockSize = 256;

    /**
     * Shared generator used by randomBytes2; sealPayload creates its own instance.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * Flag 3 is NO_PADDING|NO_WRAP in android.util.Base64; the decoded bytes must be in the
     * IV-first layout written by encryptWithKeys.
     */
    public static String decryptString(String value) {
        final byte[] data = Base64.decode(value, 3);
        return decryptWithIv(data, KeyProvider.defaultKey());
    }

    /**
     * The first ivLength bytes are the IV and the rest is ciphertext: 48 input bytes give a
     * 16-byte IV and 32 ciphertext bytes. Input shorter than ivLength throws from the second
     * copyOfRange. trim() strips leading and trailing characters at or below U+0020, such as zero
     * padding.
     */
    public static String decryptWithIv(byte[] data, CryptoKey key) {
        final byte[] iv = Arrays.copyOfRange(data, 0, ivLength);
        final byte[] content = Arrays.copyOfRange(data, ivLength, data.length);

        final CipherEngine cipher = new CipherEngine(key.getBytes(), iv);
        final byte[] output = cipher.decrypt(content);
        key.wipe();

        return new String(output).trim();
    }

    /**
     * Null gives null; order is kept, and each item gets a fresh random IV, so equal strings
     * encrypt to different outputs.
     */
    public static List<String> encryptList(List<String> value) throws GeneralSecurityException {
        if (value == null) {
            return null;
        }

        final List<String> list = new ArrayList<String>();
        for (String item : value) {
            list.add(encryptText(item));
        }

        return list;
    }

    /**
     * Null gives null. Because every key gets a random IV, a later encryption of the same key will
     * not match an existing entry, and the HashMap does not keep the source order.
     */
    public static Map<String, String> encryptMap(Map<String, String> data) throws GeneralSecurityException {
        if (data == null) {
            return null;
        }

        final Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> item : data.entrySet()) {
            result.put(encryptText(item.getKey()),
                    encryptText(item.getValue()));
        }

        return result;
    }

    /**
     * Uses the header-and-prefix format; from and into must be different objects, because into is
     * cleared before from is read.
     */
    public static <T extends Collection<String>> void encryptInto(T from, T into) throws GeneralSecurityException {
        into.clear();
        for (String item : from) {
            into.add(encryptTextWithKeys(item));
        }
    }

    /**
     * Delegates to randomBytes2 with the same length limit.
     */
    public static byte[] randomBytes(int length) throws GeneralSecurityException {
        return randomBytes2(length);
    }

    /**
     * Lengths above the Digest maximum throw GeneralSecurityException, whose message carries that
     * maximum; other lengths are filled from the shared SecureRandom.
     */
    public static byte[] randomBytes2(int length) throws GeneralSecurityException {
        final Digest digest = new Digest();
        if (digest.getMaxLength() < length) {
            throw new GeneralSecurityException("Invalid block size. Max: " + digest.getMaxLength());
        }

        final byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * The input is an IV followed by ciphertext under the signing key. The plaintext is a 256-byte
     * signature followed by the compressed payload, which is returned decompressed only after the
     * signature checks out.
     */
    public static byte[] verifySignedPayload(byte[] data) throws IOException, GeneralSecurityException {
        // Initialization vector
        final byte[] iv = new byte[ivLength];
        System.arraycopy(data, 0, iv, 0, ivLength);

        byte[] ciphertext =
                new byte[data.length - ivLength];
        System.arraycopy(data, ivLength, ciphertext, 0,
                data.length - ivLength);

        // The signing key is stored as Base64 text and decoded with default flags.
        CipherEngine engine = new CipherEngine(
                Base64.decode(KeyProvider.signingKeyText(), 0), iv);
        byte[] content = engine.decrypt(ciphertext);

        // Signature block followed by the compressed payload
        byte[] signature = new byte[blockSize];
        // Decrypted content shorter than blockSize makes the next array size negative and throws.
        System.arraycopy(content, 0, signature, 0, blockSize);
        byte[] compressedPayload = new byte[content.length - blockSize];
        System.arraycopy(content, blockSize, compressedPayload, 0,
                content.length - blockSize);

        // The signature is checked over the still-compressed bytes; any mismatch throws a
        // message-less GeneralSecurityException before decompression.
        final boolean isVerified = Features.getAsymmetricCipher().verify(compressedPayload, signature);
        if (!isVerified) {
            throw new GeneralSecurityException();
        }

        return Compression.decompress(compressedPayload);
    }

    /**
     * Flag 2 is NO_WRAP; decryptWithKey accepts both the header format from encryptTextWithKeys
     * and the headerless fallback format.
     */
    public static String decryptText(String value) throws GeneralSecurityException {
        final byte[] data = Base64.decode(value, 2);
        return decryptWithKey(data, KeyProvider.defaultKey());
    }

    /**
     * Same path as decryptString, but with a caller-supplied key, which is wiped afterward.
     */
    public static String decryptTextWithKey(String value, CryptoKey cryptoKey) {
        final byte[] data = Base64.decode(value, 3);
        return decryptWithIv(data, cryptoKey);
    }

    /**
     * Non-empty input must be IV-first bytes under the default key; a null array fails at the
     * length check.
     */
    public static String decryptBytes(byte[] bytes) {
        if (bytes.length == 0) return ""; // hidden constants are empty: they stay empty strings
        return decryptWithIv(bytes, KeyProvider.defaultKey());
    }

    /**
     * Chooses the layout by comparing the first header-length bytes with the header key. A match
     * means a header plus the encrypted prefix and payload; anything else is decrypted whole with
     * the fallback key as IV. Null or empty input throws.
     */
    public static String decryptWithKey(byte[] bytes, CryptoKey cryptoKey) throws GeneralSecurityException {
        if (bytes == null || bytes.length == 0) {
            throw new GeneralSecurityException("Encrypted value is null or empty");
        }

        CryptoKey headerKey = KeyProvider.headerKey();
        byte[] key = headerKey.getBytes();

        boolean isEncryptedWithMajorVersion = false;
        // Input shorter than the header cannot carry one and goes straight to the fallback branch.
        if (bytes.length >= key.length) {
            byte[] keyArray = Arrays.copyOfRange(bytes, 0, key.length);
            isEncryptedWithMajorVersion = Arrays.equals(keyArray, key);

            // Zeroes the copied candidate header before wiping the header key.
            Arrays.fill(keyArray, (byte) 0);
            headerKey.wipe();
        }

        String result;
        if (isEncryptedWithMajorVersion) {
            // The first block is dropped after decryption, so a random IV is used here.
            final byte[] ciphertext = Arrays.copyOfRange(bytes, headerKey.getBytes().length, bytes.length);
            CipherEngine tmpCipher = new CipherEngine(cryptoKey.getBytes(), randomBytes(ivLength));
            byte[] tmpRawBytes = tmpCipher.decrypt(ciphertext);

            // Dropping ivLength bytes removes the random prefix added by encryptTextWithKeys,
            // whose length is also ivLength: 16 prefix bytes followed by "abc" decrypt and trim
            // down to "abc".
            byte[] trimmedBytes = Arrays.copyOfRange(tmpRawBytes, ivLength, tmpRawBytes.length);
            cryptoKey.wipe();
            result = new String(trimmedBytes);
        } else {
            // Headerless format: there is no IV in the data, so the bytes of a fixed fallback key
            // serve as the IV.
            CryptoKey fixIvMajorKey = KeyProvider.fallbackKey();
            CipherEngine cipher = new CipherEngine(cryptoKey.getBytes(), fixIvMajorKey.getBytes());
            final byte[] output = cipher.decrypt(bytes);
            fixIvMajorKey.wipe();
            cryptoKey.wipe();
            result = new String(output);
        }

        return result.trim();
    }

    /**
     * Null gives null; each item must be Base64 IV-first text as produced by encryptText.
     */
    public static List<String> decryptList(List<String> values) {
        if (values == null) {
            return null;
        }

        final List<String> list = new ArrayList<String>();

        for (String item : values) {
            list.add(decryptString(item));
        }

        return list;
    }

    /**
     * Null gives null; if two encrypted keys decrypt to the same text, the later entry overwrites
     * the earlier.
     */
    public static Map<String, String> decryptMap(Map<String, String> values) {
        if (values == null) {
            return null;
        }
        final Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> item : values.entrySet()) {
            result.put(decryptString(item.getKey()),
                    decryptString(item.getValue()));
        }
        return result;
    }

    /**
     * Reads the header format via decryptText; from and into must differ, since into is cleared
     * first.
     */
    public static <T extends Collection<String>> void decryptInto(T from, T into) throws GeneralSecurityException {
        into.clear();

        for (String item : from) {
            into.add(decryptText(item));
        }
    }

    /**
     * Output is the IV bytes followed by the ciphertext, the layout decryptWithIv splits.
     */
    public static byte[] encryptWithKeys(byte[] value, CryptoKey cryptoKey, CryptoKey ivKey)
            throws GeneralSecurityException {

        final CipherEngine cipher = new CipherEngine(cryptoKey.getBytes(), ivKey.getBytes());
        final byte[] output = cipher.encrypt(value);
        final byte[] prefix = ivKey.getBytes();
        byte[] result = concat(prefix, output);

        cryptoKey.wipe();
        ivKey.wipe();

        return result;
    }

    /**
     * The output is ENCRYPTED(prefix + value), preceded by the header key bytes when keepHeaderKey
     * is true. The IV itself is not stored, so decryption relies on discarding the prefix block.
     */
    public static byte[] encryptWithKeysChained(byte[] value, CryptoKey cryptoKey, CryptoKey ivKey,
                                                CryptoKey prefixKey, boolean keepHeaderKey) throws GeneralSecurityException {

        final CipherEngine cipher = new CipherEngine(cryptoKey.getBytes(), ivKey.getBytes());
        // Scheme: [HEADER] + ENCRYPTED(PREFIX + PAYLOAD)

        final byte[] prefixBytes = prefixKey.getBytes();
        final byte[] first = concat(prefixBytes, value);

        final byte[] second = cipher.encrypt(first);
        byte[] encrypted = second;

        if (keepHeaderKey) {
            CryptoKey headerKey = KeyProvider.headerKey();

            final byte[] header = headerKey.getBytes();
            final byte[] output = concat(header, second);
            headerKey.wipe();
            encrypted = output;
        }

        cryptoKey.wipe();
        ivKey.wipe();
        prefixKey.wipe();

        return encrypted;
    }

    /**
     * Joins two arrays in order; the IOException that ByteArrayOutputStream.write declares is
     * rethrown as GeneralSecurityException.
     */
    private static byte[] concat(byte[] first, byte[] second) throws GeneralSecurityException {
        try {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(first);
            os.write(second);
            return os.toByteArray();
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /**
     * Uses a random IV and a random prefix, each ivLength bytes, keeps the header, and encodes
     * with NO_WRAP; decryptText reverses this.
     */
    public static String encryptTextWithKeys(String value) throws GeneralSecurityException {
        final CryptoKey key = KeyProvider.defaultKey();
        final CryptoKey ivKey = new CryptoKey(randomBytes(ivLength));

        final CryptoKey prefixKey = new CryptoKey(randomBytes2(ivLength));
        final byte[] data = value.getBytes();
        final byte[] encrypted = encryptWithKeysChained(data, key, ivKey, prefixKey, true);
        final byte[] encoded = Base64.encode(encrypted, 2);
        return new String(encoded).trim();
    }

    /**
     * Hybrid sealing: the data is compressed and encrypted under a random session key, and that
     * key is protected with the asymmetric cipher. The result is protected key + IV + ciphertext,
     * so a reader must know the protected key's length to split it.
     */
    public static byte[] sealPayload(byte[] data) throws IOException, GeneralSecurityException {
        // Generate initialization vector and payload key
        final SecureRandom r = new SecureRandom();
        final byte[] iv = new byte[ivLength];
        r.nextBytes(iv);

        // 32 random bytes, i.e. a 256-bit session key, used only for this payload.
        final int keySize = 32; // 256bits
        final byte[] sessionKey = new byte[keySize];
        r.nextBytes(sessionKey);

        // All payloads are compressed before encryption
        final byte[] compressed = Compression.compress(data);

        // Encrypt data
        CipherEngine cipher = new CipherEngine(sessionKey, iv);
        final byte[] encrypted = cipher.encrypt(compressed);

        // Encrypt the session key
        final byte[] protectedKey = Features.getAsymmetricCipherAlt().encrypt(sessionKey);

        // Join session key + initialization vector + encrypted payload.
        final int protectedKeySize = protectedKey.length;
        final byte[] response = new byte[protectedKeySize + ivLength + encrypted.length];
        System.arraycopy(protectedKey, 0, response, 0, protectedKeySize);
        System.arraycopy(iv, 0, response, protectedKeySize, ivLength);
        System.arraycopy(encrypted, 0,
                response, protectedKeySize + ivLength, encrypted.length);

        return response;
    }

    /**
     * Wraps a fresh random IV as a CryptoKey so encryptWithKeys can prepend and wipe it.
     */
    public static byte[] encryptWithKey(byte[] data, CryptoKey cryptoKey) throws GeneralSecurityException {
        CryptoKey key = new CryptoKey(randomBytes(ivLength));
        return encryptWithKeys(data, cryptoKey, key);
    }

    /**
     * Uses the platform default charset and NO_WRAP Base64; decryptString, decryptList and
     * decryptMap read this format back.
     */
    public static String encryptText(String value) throws GeneralSecurityException {
        final byte[] data = value.getBytes();
        final CryptoKey key = KeyProvider.defaultKey();
        final byte[] encrypted = encryptWithKey(data, key);
        final byte[] encoded = Base64.encode(encrypted, 2);
        return new String(encoded).trim();
    }

}
