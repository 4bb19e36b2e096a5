/*
 * Static click and transition helpers. setClickListener wraps a shared listener in a per-view
 * throttle that drops clicks arriving within 600 ms of the last accepted one; the other set* and
 * apply* methods just delegate to it. afterStartActivity applies a fade transition, and formatSize
 * renders byte counts in binary units.
 */
package com.jalverix.doubleexposure.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import java.util.Locale;

public class ClickUtils {

    /**
     * Milliseconds measured on the elapsedRealtime clock.
     */
    private static final long MIN_CLICK_INTERVAL = 600;

    public static void setClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null entries in the varargs array are skipped instead of failing.
            if (view == null) continue;
            // Each view gets its own wrapper and timestamp, so quick taps on two different views
            // both go through.
            view.setOnClickListener(new View.OnClickListener() {
                // Starting at -600 ensures the first click passes, because now minus -600 is at
                // least 600.
                private long lastClickTime = -MIN_CLICK_INTERVAL;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    // Only accepted clicks move the timestamp: clicks at 1000, 1400 and 1700 ms
                    // fire at 1000 and 1700, since 400 ms is too short and 700 ms is long enough.
                    if (now - lastClickTime < MIN_CLICK_INTERVAL) return;
                    lastClickTime = now;
                    listener.onClick(v);
                }
            });
        }
    }

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setOnClick(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setSafeClick(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setSafeClickListener(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void applyClickListener(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void afterStartActivity(Activity activity) {
        // Must follow startActivity or finish to replace that transition with a fade.
        if (activity != null) activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void resetState(Activity activity) {
        afterStartActivity(activity);
    }

    public static String formatSize(long size) {
        if (size < 1024) return size + " B";
        // The exponent picks the unit: 1536 bytes gives log base 1024 of about 1.06, so unit is 1,
        // and 1536/1024 prints as "1.5 KB".
        int unit = (int) (Math.log(size) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", size / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
