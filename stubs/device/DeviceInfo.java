// Stand-in for the carrier one-click login SDK's device info (package "device" as app.auth imports
// it; the SDK is not served): the model and Android version its requests carry.
package device;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {

    private static String model = "";
    private static String osVersion = "";

    private DeviceInfo() {
    }

    public static void init(Context context) {
        model = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return model;
    }

    public static String getOsVersion() {
        return osVersion;
    }
}
