package com.alvotia.core;

/**
 * Key of the request signatures (HMAC): from the manifest meta-data when set, else made once per
 * installation (see {@link KeyProvider}).
 */
public final class KeyProvider2 {
    private KeyProvider2() {
    }

    public static CryptoKey getKey() {
        return new CryptoKey(KeyProvider.material("hmac_key", KeyProvider.META_HMAC_KEY, 32));
    }
}
