// Stand-in for AntiFake's emulator check (not served; the library asks native code): tells an
// emulator by the build properties Android's emulator images carry.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {

    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator") || fingerprint.contains("sdk_gphone")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.equals("sdk") || product.equals("google_sdk") || product.startsWith("sdk_")
                || String.valueOf(Build.MODEL).contains("Android SDK built for");
    }
}
