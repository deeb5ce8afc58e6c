/*
 * Stores each value as a whole file named from the URL-encoded prefix, key and suffix, so a lookup
 * only rebuilds that name and checks the folder. Writes, removals and clearing are synchronized on
 * the store, while reads and contains checks are not. The folder is created on the first write,
 * and clear deletes only names carrying this store's prefix and suffix.
 */
package com.alvotia.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps byte values in files of a cache folder, one file per key. A file's name is the key between
 * the cache's prefix and suffix, so that caches sharing a folder keep apart.
 */
public class CacheStore {
    private final File directory;
    private final String prefix;
    private final String suffix;

    public CacheStore(File directory, String prefix, String suffix) {
        this.directory = directory;
        this.prefix = encode(prefix);
        this.suffix = encode(suffix);
    }

    /**
     * Java platforms always support UTF-8, so the checked exception cannot really occur and is
     * rethrown unchecked. Spaces become '+' and a slash becomes "%2F", so "a b/c" gives "a+b%2Fc"
     * and a key never adds a subfolder.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private File fileFor(String key) {
        return new File(directory, prefix + encode(key) + suffix);
    }

    /**
     * Returns null when no file exists, so a missing key stays distinct from a stored empty array.
     */
    public byte[] read(String key) throws IOException {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        return IoUtils.readAllBytes(new FileInputStream(file));
    }

    public synchronized void write(String key, byte[] value) throws IOException {
        // Throws only when the folder is missing and mkdirs cannot create it; an existing folder
        // is used as is.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        FileOutputStream out = new FileOutputStream(fileFor(key));
        try {
            out.write(value);
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public boolean contains(String key) {
        return fileFor(key).exists();
    }

    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        // listFiles gives null when the folder does not exist or is not a directory, so there is
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Matches the same encoded prefix and suffix that fileFor builds, so other caches in a
            // shared folder keep their files.
            if (name.startsWith(prefix) && name.endsWith(suffix)) {
                file.delete();
            }
        }
    }
}
