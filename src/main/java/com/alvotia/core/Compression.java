/*
 * Wraps a whole byte array in GZIP and unwraps it again, all in memory.
 */
package com.alvotia.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of payloads.
 */
public final class Compression {
    private Compression() {
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        try {
            out.write(data);
        } finally {
            // Closing finishes the stream and writes the GZIP trailer, which is why the bytes are
            // taken only after close.
            out.close();
        }
        return bytes.toByteArray();
    }

    /**
     * Input that is not valid GZIP data fails with an IOException, for example a ZipException for
     * a wrong header.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        return IoUtils.readAllBytes(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
