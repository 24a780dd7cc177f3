package de.quarovia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences.
 */
public class Prefs {

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return get(context).getString(key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean containsKey(Context context, String key) {
        return get(context).contains(key);
    }

    /**
     * Map positions and zoom are stored as floats, which is the precision the map uses for them.
     */
    public static void putFloat(Context context, String key, float value) {
        get(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return get(context).getFloat(key, defaultValue);
    }
}
