package com.alvotia.core;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

/**
 * A timestamped cache of ID values kept in shared preferences. The set is stored encrypted when
 * possible and encoded otherwise, together with a state code telling which form was used.
 */
public class TimedSetCache implements SetCache {

    private static final String TAG = LogTags.classTag(SetCache.class);

    private static final String STORAGE_NAME = "";

    private static final String TIMESTAMP_KEY = "";
    private static final String SET_KEY = "";
    private static final String LEGACY_KEY = "";

    private static final int ENCRYPTED_STATE = 1;
    private static final int PLAIN_STATE = 2;

    private final DeviceInfoProvider source;

    private Set<String> cachedValues;

    /**
     * Initializes the cache for use.
     *
     * @param source Provider of the current ID set.
     */
    public TimedSetCache(Context context, DeviceInfoProvider source) {
        ContextHolder.init(context);
        this.source = source;
    }

    private Set<String> loadValues(boolean allow) {
        if (cachedValues == null)
            cachedValues = source.collectIds(allow);
        return cachedValues;
    }

    private SharedPrefs.Editor openEditor() {
        return SharedPrefs.get(ContextHolder.getAppContext()).forName(STORAGE_NAME);
    }

    /**
     * Gets the millisecond timestamp of the last cache update.
     *
     * @return The timestamp of the last cached update.
     */
    public long getTimestamp() {
        return openEditor().getLong(TIMESTAMP_KEY, 0L);
    }

    /**
     * Updates the timestamp stored for the cache.
     *
     * @param timestamp The value of the current UTC epoch timestamp in milliseconds.
     */
    public void setTimestamp(long timestamp) {
        openEditor().putLong(TIMESTAMP_KEY, timestamp).apply();
    }

    /**
     * Checks whether the active ID set has changed from the cached one.
     *
     * @param allowCollection passed to the provider when collecting the current set.
     * @return true if change detected, otherwise false.
     */
    @Override
    public boolean hasChanged(boolean allowCollection) {
        Set<String> old = getStoredValues();
        Set<String> now = loadValues(allowCollection);
        return !SetHelper.intersect(old, now);
    }

    /**
     * Collects the current ID set, stores it with the current timestamp and returns it encoded.
     *
     * @return The encoded set; null if no set was collected.
     */
    @Override
    public synchronized Payload getValues(boolean allowCollection) {
        Payload values = null;

        Set<String> ids = loadValues(allowCollection);
        if (ids != null) {
            save(ids);

            setTimestamp(System.currentTimeMillis());

            Set<String> cipherSet = new HashSet<>();
            StringCodec.encodeAll(ids, cipherSet);
            values = new Payload(cipherSet);
        }

        return values;
    }

    /**
     * Clears the cache.
     */
    public void clear() {
        openEditor().clear();
    }

    public void save(Set<String> values) {
        Set<String> cipher = new HashSet<>();

        int stateCode;
        try {
            CryptoUtil.encryptInto(values, cipher);
            stateCode = ENCRYPTED_STATE;
        } catch (Exception e) {
            StringCodec.encodeAll(values, cipher);
            stateCode = PLAIN_STATE;
        }

        SharedPrefs.Editor sp = openEditor();
        sp.putStringSet(SET_KEY, cipher).putInt(LEGACY_KEY, stateCode).apply();
    }

    /**
     * Checks whether ID set is stale.
     *
     * @param ttl The reference time-to-live (TTL) value, in milliseconds, to compare staleness against.
     * @return true if the TTL has been reached since the last update.
     */
    @Override
    public boolean isStale(long ttl) {
        return (System.currentTimeMillis() - getTimestamp()) >= ttl;
    }

    /**
     * Gets the stored set, decrypted or decoded according to its stored state code.
     *
     * @return The loaded set; null if nothing is stored.
     */
    public Set<String> getStoredValues() {
        SharedPrefs.Editor sp = openEditor();

        Set<String> storedSet = sp.getStringSet(SET_KEY, null);
        if (storedSet == null)
            return null;

        Set<String> values = new HashSet<>();
        int stateCode = sp.getInt(LEGACY_KEY, ENCRYPTED_STATE);

        switch (stateCode) {
            case ENCRYPTED_STATE:
                try {
                    CryptoUtil.decryptInto(storedSet, values);
                } catch (GeneralSecurityException e) {
                    // Returns whatever was decrypted before the failure.
                }
                break;
            case PLAIN_STATE:
                StringCodec.decodeAll(storedSet, values);
                break;
        }

        return values;
    }
}
