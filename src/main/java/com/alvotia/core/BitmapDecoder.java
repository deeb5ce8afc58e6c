/*
 * Decodes an image byte array into a Bitmap. It first reads only the image bounds, then picks a
 * power-of-two subsample factor so the decoded bitmap stays no smaller than the requested size,
 * capped by the target view's measured size.
 */
package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class BitmapDecoder {
    private static final String TAG = LogTags.classTag(BitmapDecoder.class);

    private BitmapDecoder() {
    }

    /**
     * Doubles the factor while both halved dimensions divided by it still reach the request. For
     * example, a 4000x3000 image with a 500x500 request has halves 2000x1500: factor 1 passes,
     * factor 2 gives 1000x750 and passes, factor 4 gives 500x375 and fails, so the result is 4,
     * decoding at 1000x750.
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options,
                                             final int reqWidth,
                                             final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize <<= 1;

                // With a zero request the loop condition keeps holding until the shift leaves the
                // int range and reaches 0; returning here avoids the next division being by zero.
                if (inSampleSize == 0) {
                    return 1;
                }
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(final byte[] image,
                                             final ImageView view,
                                             int reqWidth,
                                             int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // When both sizes are zero or negative, no bounds pass or sampling happens and the image
        // decodes at full size.
        if (reqWidth > 0 || reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(image, 0, image.length, options);

            // An unmeasured view (width or height 0) is ignored; otherwise the smaller of the view
            // size and the requested size is used.
            if (view != null && view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                reqWidth = Math.min(view.getMeasuredWidth(), reqWidth);
                reqHeight = Math.min(view.getMeasuredHeight(), reqHeight);
            }

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }

        // Must be reset, or the second decode would again fill in only the bounds and return no
        // pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(image, 0, image.length, options);
    }
}
