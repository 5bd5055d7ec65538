/*
 * Each instance wraps one tag and passes messages to android.util.Log at info or error level.
 */
package com.netease.gslb.core.h;

import android.util.Log;

/**
 * Tagged log lines of the GSLB helpers.
 */
public class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message) {
        // String.valueOf turns a null message into the text "null" before it is passed on.
        Log.e(tag, String.valueOf(message));
    }
}
