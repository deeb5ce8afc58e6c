/*
 * Keeps one LogStore per files folder and appends timestamped lines to a fixed file there; callers
 * get the object through getInstance and write with append.
 */
package com.alvotia.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Appends the SDK's stored log lines to a file in the app's private files folder.
 */
public final class LogStore {
    private static final String FILE_NAME = "alvotia.log";
    private static LogStore instance;

    private final File file;

    private LogStore(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    public static synchronized LogStore getInstance(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The cached instance is replaced when the resolved files folder differs from the one it
        // writes to, so each folder gets its own store.
        if (instance == null || !instance.file.equals(new File(app.getFilesDir(), FILE_NAME))) {
            instance = new LogStore(app);
        }
        return instance;
    }

    public synchronized void append(String line) {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Each record is the current time in milliseconds, a space, the line and a newline,
            // encoded as UTF-8; opening in append mode keeps earlier records.
            out.write((System.currentTimeMillis() + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // Logging must not fail the caller
        }
    }
}
