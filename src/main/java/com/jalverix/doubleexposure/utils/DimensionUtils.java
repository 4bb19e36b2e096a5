/*
 * Converts dp to pixels with the system display density, rounded to nearest: 10 dp at density
 * 2.625 gives 26.25, which rounds to 26.
 */
package com.jalverix.doubleexposure.utils;

import android.content.res.Resources;

public class DimensionUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
