/*
 * Generates a one-off keystore key with an attestation challenge and returns its certificate
 * chain. getCertificateChain passes a fresh random UUID as both the alias and the challenge, then
 * Base64-encodes each certificate. createAttestationChain replaces any key under the alias,
 * generates the signing key, reads the chain and deletes the key. Most failures come back as null.
 * Only AttestationException is passed on to the caller.
 */
package com.alvotia.core;

import android.util.Base64;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class KeyAttestor {

    private static final String TAG = LogTags.classTag(KeyAttestor.class);
    private final KeyStoreWrapper keyStore;
    private static final String EMPTY = "";

    public KeyAttestor(Context context, KeyStoreWrapper keyStore){
        ContextHolder.init(context);
        this.keyStore = keyStore;
    }

    public List<String> getCertificateChain() {
        X509Certificate[] x509Certificates = createAttestationChain(EMPTY + UUID.randomUUID().toString(),
                UUID.randomUUID().toString());
        if(x509Certificates != null) {
            try {
                ArrayList<String> certificateChain = new ArrayList<>();
                for (X509Certificate x509Certificate : x509Certificates) {
                    // Base64.DEFAULT wraps output lines and adds a trailing newline, so each entry
                    // contains line breaks. The order of the entries follows the array returned by
                    // the keystore.
                    certificateChain.add(Base64.encodeToString(x509Certificate.getEncoded(), Base64.DEFAULT));
                }
                return certificateChain;
            } catch (Throwable t) {
                // Any failure while encoding makes the whole result null, not a partial list.
                return null;
            }
        }
        return null;
    }

    public X509Certificate[] createAttestationChain(String keyAlias, String challenge) {
        // Attestation challenges in KeyGenParameterSpec need API 24, so older devices get null.
        if (!SdkChecks.isApi24OrAbove()) {
            return null;
        }
        try {
            // Lets the checked AttestationException be caught and passed on below.
            if (false) {
                throw (AttestationException) null;
            }
            keyStore.load();
            // Removing an existing key first ensures that the chain read below belongs to a key
            // built with this challenge.
            if (keyStore.containsAlias(keyAlias)) {
                keyStore.deleteKey(keyAlias);
            }
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    keyAlias, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY
            ).setAlgorithmParameterSpec(new ECGenParameterSpec(EMPTY))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setKeySize(256)
                    .setAttestationChallenge(challenge.getBytes());
            KeyParams keyParams = new KeyParams(builder.build(), 1);
            keyStore.generateKey(keyParams);
            Certificate[] certs = keyStore.getCertificateChain(keyAlias);
            // The key is needed only to obtain its certificates, so it is deleted right after they
            // are read.
            keyStore.deleteKey(keyAlias);
            if (certs != null) {
                // Arrays.copyOf throws ArrayStoreException if any element is not an
                // X509Certificate; the Throwable catch turns that into null.
                return Arrays.copyOf(certs, certs.length, X509Certificate[].class);
            }
        } catch (AttestationException t) {
            throw sneakyThrow(t);
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
