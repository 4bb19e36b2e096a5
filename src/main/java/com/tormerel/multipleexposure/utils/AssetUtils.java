/*
 * Converts dp to whole pixels using the system screen density.
 */
package com.tormerel.multipleexposure.utils;

import android.content.res.Resources;

public class AssetUtils {

    public static int dpToPx(int dp) {
        // For example, 10 dp at density 1.5 gives 15 px; fractions round to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
