/*
 * Wraps the Android key store so that callers see only one failure type: every store error comes
 * out as an AttestationException. The store is loaded on first use by any read or delete, and
 * load() can also be called directly to reload it. generateKey picks the key type from the
 * request's purpose and leaves the new key in the store under the alias its spec names. Callers
 * read that key back later with getSecretKey or getCertificateChain.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * {@link KeyStoreWrapper} over the Android key store. A key of purpose 0 is an AES secret key, of
 * purpose 1 an EC key pair (attestation). Failures are thrown as {@link AttestationException}.
 */
public class KeyStoreManager implements KeyStoreWrapper, ClockComponent {
    private static final String PROVIDER = "AndroidKeyStore";

    /**
     * Stays null until the first load; every read and delete goes through requireLoaded, so none
     * of them see it null.
     */
    private KeyStore keyStore;

    public KeyStoreManager(Context context) {
        ContextHolder.init(context);
    }

    private KeyStore requireLoaded() {
        if (keyStore == null) {
            load();
        }
        return keyStore;
    }

    @Override
    public synchronized void load() {
        try {
            KeyStore store = KeyStore.getInstance(PROVIDER);
            // A null parameter loads the Android key store without an input stream or password,
            // which this provider requires.
            store.load(null);
            // The field is assigned only after a successful load, so a failed load leaves it null
            // and the next call retries.
            keyStore = store;
        } catch (Exception e) {
            throw new AttestationException("Cannot load the key store", e);
        }
    }

    @Override
    public Certificate[] getCertificateChain(@NonNull String alias) {
        try {
            return requireLoaded().getCertificateChain(alias);
        } catch (AttestationException e) {
            throw e;
        } catch (Exception e) {
            throw new AttestationException("Cannot read the certificate chain", e);
        }
    }

    @Override
    public SecretKey getSecretKey(@NonNull String alias) {
        try {
            // An absent alias yields null, while an entry that is not a secret key fails the cast
            // and is reported as a read failure.
            return (SecretKey) requireLoaded().getKey(alias, null);
        } catch (AttestationException e) {
            throw e;
        } catch (Exception e) {
            throw new AttestationException("Cannot read the key", e);
        }
    }

    @Override
    public void generateKey(@NonNull KeyParams keyParams) {
        try {
            // Purpose 1 makes an EC key pair; any other purpose value falls through to an AES
            // secret key.
            if (keyParams.getPurpose() == 1) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", PROVIDER);
                generator.initialize(keyParams.getSpec());
                // The returned pair is discarded because the provider stores it under the spec's
                // alias.
                generator.generateKeyPair();
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES", PROVIDER);
                generator.init(keyParams.getSpec());
                generator.generateKey();
            }
        } catch (Exception e) {
            throw new AttestationException("Cannot generate the key", e);
        }
    }

    @Override
    public boolean containsAlias(@NonNull String alias) {
        try {
            return requireLoaded().containsAlias(alias);
        } catch (AttestationException e) {
            throw e;
        } catch (Exception e) {
            throw new AttestationException("Cannot read the key store", e);
        }
    }

    @Override
    public void deleteKey(@NonNull String alias) {
        try {
            requireLoaded().deleteEntry(alias);
        } catch (AttestationException e) {
            throw e;
        } catch (Exception e) {
            throw new AttestationException("Cannot delete the key", e);
        }
    }
}
