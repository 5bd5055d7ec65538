// Stand-in for the SSO login SDK's general util (obfuscated W0.DisplayUtil as its receiver imports
// it; the SDK is not served): the network type from Android, the timed report (its report server
// is not reachable from this host, so nothing is sent) and error logging.
package W0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

public final class DisplayUtil {

    private static final String TAG = "SsoUtil";

    private DisplayUtil() {
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 3;
    }

    public static void reportTimer(Context context) {
        Log.i(TAG, "report server not reachable, nothing sent");
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
