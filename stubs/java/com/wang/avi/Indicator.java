// Stand-in for com.wang.avi's Indicator (not served by Maven Central): an animatable Drawable whose subclasses paint one frame in draw(Canvas, Paint).
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Base of the loading indicators. A subclass paints the current frame in
 * {@link #draw(Canvas, Paint)}; it reads the animation phase from {@link #getAnimatedFraction()}
 * and its size from {@link #getWidth()} / {@link #getHeight()} (the drawable bounds, drawn from
 * {@code getBounds().left/top}). While running, each drawn frame asks for the next one.
 */
public abstract class Indicator extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int alpha = 255;
    private long startTime = -1L;

    public Indicator() {
        paint.setStyle(Paint.Style.FILL);
    }

    /** Paints the current frame with a paint already set to the indicator colour. */
    public abstract void draw(Canvas canvas, Paint paint);

    /** Length of one animation cycle in milliseconds; subclasses may override. */
    protected long getCycleDuration() {
        return 1000L;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        draw(canvas, paint);
        if (isRunning()) {
            invalidateSelf();
        }
    }

    /** Position in the current cycle, from 0 (inclusive) to 1 (exclusive); 0 while stopped. */
    public float getAnimatedFraction() {
        if (startTime < 0) {
            return 0f;
        }
        long cycle = Math.max(1L, getCycleDuration());
        return ((SystemClock.uptimeMillis() - startTime) % cycle) / (float) cycle;
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        startTime = -1L;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
