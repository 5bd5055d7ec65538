// Stand-in for the carrier one-click login SDK's endpoints (package "config" as app.auth imports it;
// the SDK is not served): its URLs on the first of its hosts; a resolved host replaces the init ones.
package config;

public final class UrlConfig {

    public static volatile String initUrlV3 = "https://node1.auth.example/flash/thin/accountInit/v3";
    public static volatile String initUrlV4 = "https://node1.auth.example/flash/accountInit/v4";
    public static volatile String configUrl = "https://node1.auth.example/flash/config";
    public static volatile String reportUrl = "https://node1.auth.example/flash/report";

    private UrlConfig() {
    }
}
