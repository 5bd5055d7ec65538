/*
 * Caches a single root check for the process: init runs RootDetector.detect once under
 * double-checked locking and stores the outcome in static volatile flags read by isInitialized and
 * isRooted.
 */
package com.garvirel.android.security;

import android.content.Context;

/**
 * 全局安全状态的单例收口点。调用 {@link #init(Context)} 一次即可。
 *
 * <p>注意：本类**不会**改变 SDK 接口行为；调用方应读取 {@link #isRooted()} 后自行决定 UX。
 */
public final class SecurityStatus {

    private SecurityStatus() {}

    private static volatile boolean initialized = false;
    private static volatile boolean rooted = false;

    public static void init(Context ctx) {
        if (initialized) return;
        synchronized (SecurityStatus.class) {
            // The second check stops two racing callers from both running detection.
            if (initialized) return;
            try {
                rooted = RootDetector.detect(ctx == null ? null : ctx.getApplicationContext());
            } catch (Throwable t) {
                rooted = false;
            }
            // Set after rooted, so a reader that sees initialized true also sees the stored
            // result.
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isRooted() {
        return rooted;
    }
}
