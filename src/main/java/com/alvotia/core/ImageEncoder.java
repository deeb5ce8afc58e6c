/*
 * A static-only helper with a private constructor: it compresses a bitmap into memory and returns
 * null when compression fails.
 */
package com.alvotia.core;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Encodes a bitmap as a Base64 PNG. */
public final class ImageEncoder {
    private ImageEncoder() {
    }

    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            return null;
        }
        // NO_WRAP keeps the whole encoding on one line, without line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
