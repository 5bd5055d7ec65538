// Stand-in for the carrier one-click login SDK's debug switch (package "config" as app.auth imports
// it; the SDK is not served): off, as in a release build.
package config;

public final class DebugFlag {

    public static volatile boolean enabled = false;

    private DebugFlag() {
    }
}
