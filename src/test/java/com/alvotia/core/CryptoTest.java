/*
 * Checks the SDK's crypto helpers. Digest and HmacCalculator are checked against fixed expected
 * values. RsaCipher is checked against the standard JCA provider for OAEP encryption and PSS
 * signatures in both directions. CryptoUtil's encryption of sets, strings and maps is checked by
 * round trip, and KeyProvider's key must stay stable until its preferences are cleared.
 */
package com.alvotia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ContextHolder.init(context);
    }

    private static String hex(byte[] bytes) {
        // BigInteger with signum 1 reads the bytes as unsigned, and a width of two digits per byte
        // keeps leading zeros; for example, {0x00, 0x0f} gives "000f".
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    @Test
    public void digestAndHmacMatchKnownValues() {
        Digest digest = new Digest();
        digest.update("abc".getBytes(StandardCharsets.US_ASCII));
        // The expected value is the SHA-256 of "abc", so Digest must compute SHA-256.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(digest.digest()));

        // RFC 4231, test case 2
        HmacCalculator hmac = new HmacCalculator("Jefe".getBytes(StandardCharsets.US_ASCII));
        hmac.update("what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", hex(hmac.doFinal()));
    }

    @Test
    public void rsaOaepAndPssInteroperateWithTheStandardProvider() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        // RsaCipher gets only the modulus and the two exponents, with no CRT values.
        RsaCipher rsa = new RsaCipher(pub.getModulus(), pub.getPublicExponent(),
                ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent());
        // SHA-256 serves as both the OAEP hash and the MGF1 hash, with the default empty label;
        // RsaCipher must use the same settings to match.
        OAEPParameterSpec oaep = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
        byte[] sessionKey = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

        Cipher jce = Cipher.getInstance("RSA/ECB/OAEPPadding");
        jce.init(Cipher.DECRYPT_MODE, pair.getPrivate(), oaep);
        // Ciphertext from RsaCipher must decrypt under JCA, and JCA ciphertext must decrypt under
        // RsaCipher.
        assertArrayEquals(sessionKey, jce.doFinal(rsa.encrypt(sessionKey)));
        jce.init(Cipher.ENCRYPT_MODE, pair.getPublic(), oaep);
        assertArrayEquals(sessionKey, rsa.decrypt(jce.doFinal(sessionKey)));

        byte[] message = "payload".getBytes(StandardCharsets.US_ASCII);
        Signature pss = Signature.getInstance("RSASSA-PSS");
        // PSS uses SHA-256, MGF1 over SHA-256, a 32-byte salt and trailer field 1, and the
        // provider verifies RsaCipher's signature with these settings.
        pss.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        pss.initVerify(pair.getPublic());
        pss.update(message);
        assertTrue(pss.verify(rsa.sign(message)));
        assertTrue(rsa.verify(message, rsa.sign(message)));
        // A signature made over one message must fail verification for another message.
        assertFalse(rsa.verify("other".getBytes(StandardCharsets.US_ASCII), rsa.sign(message)));
    }

    @Test
    public void storedValuesRoundTripEncrypted() throws Exception {
        Set<String> ids = new HashSet<>(Arrays.asList("id-1", "id-2"));
        Set<String> cipher = new HashSet<>();
        CryptoUtil.encryptInto(ids, cipher);
        // This only shows that the plain id-1 is absent; every value must come back after
        // decryptInto.
        assertFalse(cipher.contains("id-1"));
        Set<String> plain = new HashSet<>();
        CryptoUtil.decryptInto(cipher, plain);
        assertEquals(ids, plain);

        String once = CryptoUtil.encryptText("secret");
        // Two encryptions of the same text differ, so encryptText is not deterministic, yet the
        // first one still decrypts back to the plain text.
        assertNotEquals(once, CryptoUtil.encryptText("secret"));
        assertEquals("secret", CryptoUtil.decryptString(once));
        Map<String, String> map = Collections.singletonMap("k", "v");
        assertEquals(map, CryptoUtil.decryptMap(CryptoUtil.encryptMap(map)));
    }

    @Test
    public void dataKeysAreMadePerInstallAndHiddenConstantsStayEmpty() {
        // defaultKey gives 32 bytes, and a second call gives the same bytes while the preferences
        // are kept.
        byte[] key = KeyProvider.defaultKey().getBytes();
        assertEquals(32, key.length);
        assertArrayEquals(key, KeyProvider.defaultKey().getBytes());

        // commit writes synchronously, so the next defaultKey call sees the cleared preferences
        // and makes a new key.
        context.getSharedPreferences("com.alvotia.core.KeyMaterial", Context.MODE_PRIVATE).edit().clear().commit();
        assertFalse(Arrays.equals(key, KeyProvider.defaultKey().getBytes()));

        assertEquals("", CryptoUtil.decryptBytes(new byte[]{}));
        assertEquals("", StringConstants2.EMPTY_A);
    }
}
