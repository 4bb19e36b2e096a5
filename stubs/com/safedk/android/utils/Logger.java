// Stand-in for SafeDK's Logger: writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void printStackTrace() {
        Log.d(TAG, Log.getStackTraceString(new Throwable()));
    }
}
