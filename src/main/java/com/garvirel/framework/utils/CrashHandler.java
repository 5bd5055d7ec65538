/*
 * Logs any uncaught exception, then hands it on to the handler that was the default before init.
 */
package com.garvirel.framework.utils;

/**
 * Logs an uncaught exception (MBALog) before the default handler ends the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private CrashHandler() {
    }

    public void init() {
        // The earlier handler is kept before this one replaces it, so a crash still goes on to it
        // after logging.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MBALog.e(thread.getName() + " " + android.util.Log.getStackTraceString(throwable));
        // Null when no default handler was set before; then the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
