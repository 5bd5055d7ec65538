// Stand-in for the SSO login SDK's server-config holder (obfuscated package X0 as its receiver
// imports it; the SDK is not served). Refreshing asks the SDK's config server, which is not
// reachable from this host: a refresh finds nothing and keeps what is held.
package X0;

import android.content.Context;
import android.util.Log;

public final class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public void refresh(Context context, boolean force) {
        Log.i("ConfigHolder", "config server not reachable, nothing refreshed (force=" + force + ")");
    }
}
