package de.quarovia.app.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that scales a bitmap down to fit into maxWidth x maxHeight, keeping its
 * aspect ratio. Bitmaps that already fit are returned unchanged.
 */
public class BitmapTransform implements Transformation {
    private final int maxWidth;
    private final int maxHeight;

    public BitmapTransform(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= maxWidth && height <= maxHeight)
            return source;

        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (result != source)
            source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "BitmapTransform(" + maxWidth + "x" + maxHeight + ")";
    }
}
