package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Auxiliary methods for input/output operations.
 */
public final class IoUtils {

    public static final int BUFFER_SIZE = 1024 * 4;

    private IoUtils() {
    }

    /**
     * A silent version of {@link Closeable#close()}.
     * @param closeable resource to close; might be {@code null}
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) { return; }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing quietly.
        }
    }

    /**
     * Reads all data from input stream into a byte array.
     *
     * @param inputStream the {@link InputStream} to read data from.
     * @return a byte array containing data read from {@code inputStream}
     * @throws NullPointerException if {@code inputStream} is {@code null}
     * @throws IOException          if there was an I/O error
     */
    public static byte[] readAllBytes(@NonNull InputStream inputStream)
            throws IOException {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            int sizeOfReadData;
            byte[] buffer = new byte[1024];
            while ((sizeOfReadData = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, sizeOfReadData);
            }
            outputStream.flush();
            return outputStream.toByteArray();
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }
}
