/*
 * Byte-array cache keyed by string that delegates storage to a CacheStore rooted in a directory,
 * by default the app's cache directory. IOExceptions from reads and writes are caught here, so
 * callers get null from a failed read and nothing from a failed write instead of an exception.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ByteCache {

    private static final String TAG = LogTags.classTag(ByteCache.class);

    private final CacheStore store;

    public ByteCache(Context context, String cacheName) {
        this(context.getCacheDir(), cacheName);
    }

    public ByteCache(File cacheDir, String cacheName) {
        // Wraps the cache name into two marker strings for CacheStore; e.g. name geo gives <geo
        // name=" and geo>.
        this.store = new CacheStore(cacheDir, "<" + cacheName + " name=\"", cacheName + ">");
    }

    public byte[] readBytes(String key) {
        byte[] result;
        try {
            result = store.read(key);
        } catch (IOException e) {
            if (SdkConfig2.isTestMode()) Log.w(TAG, "Reading the key '" + key + "' from the cache has failed", e);
            result = null;
        }
        return result;
    }

    /**
     * Only flush is synchronized on this cache; reads, writes, removals and contains take no lock
     * here.
     */
    public synchronized void flush() {
        store.clear();
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void write(String key, byte[] value) {
        try {
            store.write(key, value);
        } catch (IOException e) {
            if (SdkConfig2.isTestMode()) Log.w(TAG, "Writing the key '" + key + "' from the cache has failed", e);
        }
    }

    public boolean contains(String key) {
        return store.contains(key);
    }
}
