/*
 * Answers questions about the installed app and the device by looking up the context held by
 * MBAContextManager on every call, so that context must be set before any method here runs. No
 * state is kept between calls. The version values come from the build constants, not from the
 * package manager.
 */
package com.garvirel.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garvirel.android.BuildConfig;
import com.garvirel.framework.context.MBAContextManager;

import java.util.List;

/**
 * Facts about the installed app and the device it runs on.
 */
public class MBAAppUtils {

    private static Context context() {
        return MBAContextManager.getInstance().getContext();
    }

    /** The application's manifest meta-data value under the key; "" when there is none. */
    public static String getAppMetaData(String key) {
        try {
            // Without GET_META_DATA, metaData comes back null. The value is turned into text
            // whatever its type, so a number such as 123 gives "123".
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            MBALog.e(e.toString());
        }
        return "";
    }

    public static boolean isTabletDevice() {
        // Masks out the size bits of screenLayout, so large and extra-large screens count as
        // tablets while small and normal ones do not.
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            // Compares the full class name, so the caller must pass the fully qualified name, not
            // the simple one.
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebug() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String get32MD5Str(String str) {
        return MD5Util.getMD5Code(str);
    }
}
