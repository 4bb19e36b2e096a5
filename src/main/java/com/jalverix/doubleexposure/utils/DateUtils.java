/*
 * Turns epoch-millisecond timestamps into relative phrases or a day/month/year date using the
 * platform DateUtils.
 */
package com.jalverix.doubleexposure.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatTimeAgo(long time) {
        // Minute resolution, so anything under a minute old reads as "0 minutes ago" or similar,
        // not seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatDate(long time) {
        // A new formatter per call, since SimpleDateFormat keeps mutable state and is not safe to
        // share across threads.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(time));
    }

    public static String formatTimeAgoLocalized(Context context, long time) {
        // Times within the last week show as relative spans; older times show as an absolute date,
        // with the time of day appended.
        return android.text.format.DateUtils.getRelativeDateTimeString(context, time,
                android.text.format.DateUtils.MINUTE_IN_MILLIS, android.text.format.DateUtils.WEEK_IN_MILLIS, 0).toString();
    }
}
