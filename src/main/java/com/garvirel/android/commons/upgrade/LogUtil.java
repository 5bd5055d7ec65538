/*
 * Writes info messages, and full stack traces of throwables, under one shared tag so the update
 * log can be filtered as a whole.
 */
package com.garvirel.android.commons.upgrade;

import android.util.Log;

/**
 * The log of the app's self-update.
 */
public class LogUtil {

    private static final String TAG = "upgrade";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
