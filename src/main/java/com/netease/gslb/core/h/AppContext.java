package com.netease.gslb.core.h;

import android.content.Context;

/**
 * Holds the application context that the network and id helpers read; set once by NELPGslb.init.
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so no Activity is held past its
        // life.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
