/*
 * Loads four typefaces from the app's assets into static fields and hands them out through static
 * getters. loadFonts must run before any getter, because each getter returns null until then.
 */
package de.quarovia.app.utils;

import android.content.Context;
import android.graphics.Typeface;

public class Fonts {
    private static Typeface robotoBold;
    private static Typeface robotoRegular;
    private static Typeface robotoLight;
    private static Typeface robotoMedium;

    /**
     * All four fields are filled from the same asset file, so each getter returns a typeface of
     * that one face. createFromAsset throws if the file is not found.
     */
    public static void loadFonts(final Context context) {
        //Init fonts ...
        robotoBold = Typeface.createFromAsset(context.getAssets(), "fonts/Univers 55 Roman.otf");
        robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Univers 55 Roman.otf");
        robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Univers 55 Roman.otf");
        robotoMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Univers 55 Roman.otf");
    }

    /**
     * Returns the field set by loadFonts, whatever context is passed.
     */
    public static Typeface getBold(Context context) {
        return robotoBold;
    }

    public static Typeface getRegular(Context context) {
        return robotoRegular;
    }

    public static Typeface getLight(Context context) {
        return robotoLight;
    }

    public static Typeface getMedium(Context context) {
        return robotoMedium;
    }

    public static String getFontFamilyString(){
        return "Roboto";
    }

    public static String getRegularFontAssetPath(){
        return "file:///android_asset/fonts/Roboto-Regular.ttf";
    }
}
