/*
 * Contract for a key store that is loaded, then queried for certificate chains and secret keys by
 * alias, and can create keys from KeyParams or delete them.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.security.cert.Certificate;

import javax.crypto.SecretKey;

public interface KeyStoreWrapper {
    void load();
    Certificate[] getCertificateChain(@NonNull final String alias);
    SecretKey getSecretKey(@NonNull final String alias);
    void generateKey(@NonNull final KeyParams keyParams);
    boolean containsAlias(@NonNull final String alias);
    void deleteKey(@NonNull final String alias);
}
