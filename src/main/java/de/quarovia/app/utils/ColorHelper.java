package de.quarovia.app.utils;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public class ColorHelper {

    /**
     * Returns the colour with its alpha multiplied by factor (0..1); red, green and blue stay.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        alpha = Math.max(0, Math.min(255, alpha));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
