/*
 * Turns a Drawable into an encoded square thumbnail string through ImageEncoder, producing null
 * unless the drawable is a BitmapDrawable that holds a bitmap.
 */
package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * Helper methods to encode a thumbnail from a Drawable
 */
public final class DrawableThumbnails {

    private DrawableThumbnails() {
    }

    public static String encodeThumbnail(@NonNull Drawable drawable, int size) {
        final Bitmap bitmap = scaleBitmap(drawable, size);
        if (bitmap != null) {
            return ImageEncoder.encode(bitmap);
        } else {
            return null;
        }
    }

    /**
     * The bitmap is stretched to size by size with filtering off, so the aspect ratio is not kept:
     * a 200x100 bitmap with size 64 becomes 64x64.
     */
    private static Bitmap scaleBitmap(@NonNull Drawable drawable, int size) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), size, size, false);
            }
        }
        return null;
    }

}
