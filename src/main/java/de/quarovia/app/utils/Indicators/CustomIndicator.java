package de.quarovia.app.utils.Indicators;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wang.avi.Indicator;

/**
 * The app's loading animation for AVLoadingIndicatorView: three dots in a row that grow and shrink
 * one after the other. The colour is the one set on the indicator view.
 */
public class CustomIndicator extends Indicator {
    private static final int DOTS = 3;
    private static final float MIN_SCALE = 0.3f;

    @Override
    protected long getCycleDuration() {
        return 900L;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0)
            return;

        float spacing = Math.min(width, height) / 12f;
        float radius = Math.min((width - spacing * (DOTS - 1)) / (DOTS * 2f), height / 2f);
        float left = getBounds().left + (width - (radius * 2f * DOTS + spacing * (DOTS - 1))) / 2f;
        float centerY = getBounds().top + height / 2f;
        float fraction = getAnimatedFraction();

        for (int i = 0; i < DOTS; i++) {
            // each dot runs a third of a cycle behind the one before it
            float phase = (fraction + (DOTS - i) / (float) DOTS) % 1f;
            // 1 -> MIN_SCALE -> 1 over one cycle
            float scale = MIN_SCALE + (1f - MIN_SCALE) * Math.abs(1f - 2f * phase);
            float centerX = left + radius + i * (radius * 2f + spacing);
            canvas.drawCircle(centerX, centerY, radius * scale, paint);
        }
    }
}
