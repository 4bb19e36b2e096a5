/*
 * Caches typefaces read from the app's assets under fonts/, keyed by file name, so each font file
 * is read at most once per process while it loads without error.
 */
package com.tormerel.multipleexposure.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts of assets/fonts once and keeps them.
 */
public class FontLoader {

    private static final Map<String, Typeface> fonts = new HashMap<>();

    public static Typeface getTypeface(String pFontName, Context pContext) {
        Typeface typeface = fonts.get(pFontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(pContext.getAssets(), "fonts/" + pFontName);
            } catch (RuntimeException e) {
                // A failed load returns the system default and caches nothing, so the next call
                // for that name tries the asset again.
                return Typeface.DEFAULT;
            }
            fonts.put(pFontName, typeface);
        }
        return typeface;
    }
}
