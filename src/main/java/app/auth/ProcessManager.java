package app.auth;

import android.content.Context;

import manager.CacheManager;

/**
 * Sets up the process that runs init: the cache that init resets and clears works on its context.
 */
class ProcessManager {

    private static final ProcessManager INSTANCE = new ProcessManager();

    static ProcessManager getInstance() {
        return INSTANCE;
    }

    void init(Context context, String appId) {
        // Must run before init resets or clears the cache, which works on this context.
        CacheManager.getInstance().init(context);
    }
}
