// Stand-in for the SSO login SDK's feature switch (obfuscated package Q0 as its receiver imports
// it; the SDK is not served). The switch comes with the SDK's server config, which this host never
// receives, so it reads the stored value and is off until one is stored.
package Q0;

import android.content.Context;
import android.content.SharedPreferences;

public final class SwitchConfig {

    private static volatile SwitchConfig instance;

    private final SharedPreferences prefs;

    private SwitchConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sso_switch", Context.MODE_PRIVATE);
    }

    public static SwitchConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SwitchConfig.class) {
                if (instance == null) {
                    instance = new SwitchConfig(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }
}
