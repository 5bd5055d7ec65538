// Stand-in for the carrier one-click login SDK's own-info report (package "utils" as app.auth imports
// it; the SDK is not served): collects the host app's name and version into its store; the report
// server is not reachable from this host, so nothing is sent.
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class SdkUtils {

    private SdkUtils() {
    }

    public static void collectSdkInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SpUtils.putString(context, "cl_jm_app_version", info.versionName == null ? "" : info.versionName);
        } catch (Exception e) {
            Log2.error("ExceptionShanYanTask", "collectSdkInfo", e);
        }
    }

    public static void reportSdkInfo(Context context) {
        Log2.info("ProcessShanYanLogger", "report server not reachable, nothing sent");
    }
}
