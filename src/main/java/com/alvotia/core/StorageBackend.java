/*
 * Keeps a map of string keys to Serializable values as one Java-serialized object in the app's
 * files directory, under a fixed file name. load and save are both synchronized on the instance,
 * so through one instance a read never overlaps a write. A missing file, or one that cannot be
 * read back as the expected map, makes load return null, and an unreadable file is deleted so the
 * next load starts empty.
 */
package com.alvotia.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * {@link MapStorage} kept in a private file of the app: the registration properties (user id,
 * address, push settings) that the session settings read and the migrations write.
 */
public class StorageBackend implements MapStorage {
    private static final String FILE_NAME = "registration_properties";

    /**
     * Built anew on each call. ContextHolder must already hold the app context, or the getFilesDir
     * call fails.
     */
    private File getFile() {
        return new File(ContextHolder.getAppContext().getFilesDir(), FILE_NAME);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized HashMap<String, Serializable> load() {
        File file = getFile();
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            // Generics are erased, so only the HashMap type is checked at run time. Any other
            // class throws ClassCastException, which the catch below handles.
            return (HashMap<String, Serializable>) in.readObject();
        } catch (Exception e) {
            // Any failure, including a truncated file or a class mismatch, discards the file
            // instead of leaving it to fail again.
            file.delete();
            return null;
        } finally {
            // The object stream is closed before the file stream under it.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(fileIn);
        }
    }

    @Override
    public synchronized void save(HashMap<String, Serializable> map) {
        File file = getFile();
        // Saving null clears the store by deleting the file, so the next load returns null.
        if (map == null) {
            file.delete();
            return;
        }
        FileOutputStream fileOut = null;
        ObjectOutputStream out = null;
        try {
            // Opening the stream truncates the existing file, so a failed write would leave
            // partial bytes behind; the delete below removes them.
            fileOut = new FileOutputStream(file);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(map);
        } catch (Exception e) {
            file.delete();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(fileOut);
        }
    }
}
