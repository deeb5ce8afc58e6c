/*
 * Persists one optional Long timestamp in a named SharedPrefs store, reopened through getDb() on
 * every call. A null save is ignored and clear() deletes the key. A stored value that throws on
 * read is removed and reported as null.
 */
package com.alvotia.core;

import android.content.Context;

public class AppAttestationStore {
    public static final String DB_NAME = "com.alvotia.core.appattestation.AppAttestationDb";
    private static final String TIMESTAMP_KEY = "last_attestation_timestamp";


    /**
     * If the first open throws IllegalArgumentException, the same open is tried once more; a
     * second throw reaches the caller.
     */
    private SharedPrefs.Editor getDb() {
        try {
            return SharedPrefs.getInstance(ContextHolder.getAppContext())
                    .open(DB_NAME);
        } catch (IllegalArgumentException e) {
            return SharedPrefs.getInstance(ContextHolder.getAppContext())
                    .open(DB_NAME);
        }
    }

    public AppAttestationStore(Context context) {
        ContextHolder.init(context);
    }

    public void clear() {
        getDb()
                .remove(TIMESTAMP_KEY)
                .apply();
    }

    public void saveTimestamp(Long value) {
        if (value != null) {
            getDb()
                    .putLong(TIMESTAMP_KEY, value)
                    .apply();
        }
    }

    public Long loadTimestamp() {
        try {
            return getDb().contains(TIMESTAMP_KEY) ?
                    getDb().getLong(TIMESTAMP_KEY) : null;
        } catch (IllegalArgumentException e) {
            getDb().remove(TIMESTAMP_KEY).apply();
            return null;
        }
    }
}
