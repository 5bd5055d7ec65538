// Stand-in for the carrier one-click login SDK's cache (package "manager" as app.auth imports it;
// the SDK is not served): the pre-fetched number kept in its store. clearCache drops it; resetCache
// also drops the init-done mark, so the next init asks the service again.
package manager;

import android.content.Context;

import utils.SpUtils;

public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private Context context;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void clearCache() {
        if (context != null) {
            SpUtils.remove(context, "cl_jm_prefetch");
        }
    }

    public void resetCache() {
        clearCache();
        if (context != null) {
            SpUtils.remove(context, "cl_jm_f2");
        }
    }
}
