package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

public class WatermarkBitmapProvider implements ImageDataSource {

    private static final String fontFamilyName = "";
    private static final String labelText = "";

    public String cachedImage = null;

    private void drawTriangle(Canvas canvas, Paint paint, int cx, int cy, int size) {
        int hSize = size / 2;
        Path path = new Path();
        path.moveTo(cx, cy - hSize);
        path.lineTo(cx - hSize, cy + hSize);
        path.lineTo(cx + hSize, cy + hSize);
        path.lineTo(cx, cy - hSize);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public String getImage() {
        if (cachedImage != null) return cachedImage;
        try {
            final Typeface roboto = Typeface.create(fontFamilyName, Typeface.NORMAL);
            int width = 230;
            int height = 150;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor(""));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(125, 1, 62, 20, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setTextSize(11f);
            paint.setTypeface(roboto);
            canvas.drawText("", 2, 15, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x33, 0x66, 0xcc, 0x00));
            paint.setTypeface(roboto);
            paint.setTextSize(18f);
            canvas.drawText(labelText, 4, 45, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setAlpha(125);
            canvas.drawCircle(50f, 50f, 50f, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setAlpha(126);
            canvas.drawCircle(100f, 50f, 50f, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setShadowLayer(5f, 5f, 10f, Color.parseColor(""));
            drawTriangle(canvas, paint, 120, 100, 40);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setAlpha(127);
            canvas.drawCircle(75f, 100f, 50f, paint);

            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor(""));
            paint.setAlpha(0x7f);
            paint.setShadowLayer(10f, 10f, 10f, Color.parseColor(""));
            canvas.drawCircle(75f, 75f, 25f, paint);

            cachedImage = ImageEncoder.encode(bitmap);
            return cachedImage;

        } catch (Throwable t) {
            // don't do anything
        }
        return null;
    }
}
