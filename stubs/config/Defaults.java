// Stand-in for the carrier one-click login SDK's default values (package "config" as app.auth
// imports it; the SDK is not served): used where its init response or store holds none.
package config;

public final class Defaults {

    public static final int level = 0;
    public static final int flag = 0;
    /** Lifetime of a stored init config, in seconds. */
    public static final long cacheSeconds = 3600;

    private Defaults() {
    }
}
