/*
 * Wraps two logging back ends behind one static API. init stores the debug flag and registers an
 * orhanobut Logger adapter tagged "mbalog" whose isLoggable answers with that flag, so i, v, w,
 * wtf and json print only in debug mode. d and e go straight to android.util.Log and print only
 * when the flag is false, which is also its value before init runs.
 */
package com.garvirel.framework.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import android.util.Log;

public class MBALog {

    private static final String MBA_TAG = "mba_log";
    private static final String DEFAULT_TAG = "mbalog";

    /**
     * Written only by init, and false until init is called.
     */
    private static boolean is_Debug;

    public static void d(String content) {
        // This check is the reverse of the Logger methods: output appears only when init was given
        // false.
        if (!is_Debug) {
            Log.d(MBA_TAG, content);
        }
    }

    public static void e(String error) {
        if (!is_Debug) {
            Log.e(MBA_TAG, error);
        }
    }

    public static void i(String content) {
        Logger.i(content);
    }

    public static void json(String content) {
        Logger.json(content);
    }

    public static void v(String content) {
        Logger.v(content);
    }

    public static void w(String content) {
        Logger.w(content);
    }

    public static void wtf(String content) {
        Logger.wtf(content);
    }

    public static void i(String tag, String content) {
        // Logger.t sets a tag for the next log call only, so the tag and the message must be
        // logged back to back.
        Logger.t(tag);
        Logger.i(content);
    }

    public static void json(String tag, String content) {
        Logger.t(tag);
        Logger.json(content);
    }

    public static void v(String tag, String content) {
        Logger.t(tag);
        Logger.v(content);
    }

    public static void w(String tag, String content) {
        Logger.t(tag);
        Logger.w(content);
    }

    public static void wtf(String tag, String content) {
        Logger.t(tag);
        Logger.wtf(content);
    }

    /**
     * Send a DEBUG log message
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (!is_Debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Send an ERROR log message.
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (!is_Debug) {
            Log.e(tag, msg);
        }
    }

    /**
     * Send a WARN log message
     *
     * @param tag
     * @param msg
     * @param tr
     */
    public static void w(String tag, String msg, Throwable tr) {
        Logger.t(tag);
        Logger.w(msg);
    }

    /**
     * MBALog是框架中实现日志打印的工具
     * 初始化时设置是否为debug模式: d/e 在非debug模式下经Log输出, 其余方法经Logger在debug模式下输出.
     */
    public static void init(boolean is_debug) {
        MBALog.is_Debug = is_debug;
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag(DEFAULT_TAG)
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returns the init argument for every priority and tag, so all Logger output is
                // turned on or off together.
                return is_debug;
            }
        });
    }

}
