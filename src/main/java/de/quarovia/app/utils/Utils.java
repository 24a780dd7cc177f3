package de.quarovia.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import de.quarovia.app.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {

    private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * The menu colour saved in Prefs "PRIMARY_COLOR" ("#RRGGBB"), or colorPrimary when there is
     * none or it cannot be parsed.
     */
    public static int getPrimaryColor(Context context) {
        String color = Prefs.getString(context, "PRIMARY_COLOR");
        if (color != null) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * The primary colour at 80% brightness, or colorPrimaryDark when no menu colour is saved.
     */
    public static int getPrimaryDarkColor(Context context) {
        if (Prefs.getString(context, "PRIMARY_COLOR") == null) {
            return ContextCompat.getColor(context, R.color.colorPrimaryDark);
        }
        float[] hsv = new float[3];
        Color.colorToHSV(getPrimaryColor(context), hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Background of the selected drawer entry: the primary colour, mostly transparent.
     */
    public static int getMenuSelectedColor(Context context) {
        return (getPrimaryColor(context) & 0x00FFFFFF) | 0x22000000;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * dp times densityDpi/160, truncated.
     */
    public static int convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; other text throws
     * IllegalArgumentException.
     */
    public static DateTime getDateTimeFromString(String dateTime) {
        return DATE_TIME_FORMAT.parseDateTime(dateTime);
    }
}
