/*
 * Builds plain strings from the Context and android.os.Build: the internal files and cache folder
 * paths, a device id, a device label and an OS label.
 */
package app.rtm;

import android.content.Context;
import android.os.Build;

/**
 * Paths and device information handed to the RTM service by RtmClientFactory.
 */
class DeviceUtils {

    static String getStoragePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    static String getDeviceId() {
        // Not unique per unit: manufacturer "M", model "X1" and build "AB12" give "M/X1/AB12" on
        // every such device.
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.ID;
    }

    static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    static String getSystemInfo() {
        // Release "13" with SDK 33 gives "Android/13 (33)".
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
