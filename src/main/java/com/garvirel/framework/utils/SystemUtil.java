package com.garvirel.framework.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garvirel.framework.context.MBAContextManager;

/**
 * Facts about the phone's system, and the store page where the app is rated.
 */
public class SystemUtil {

    /** Opens the app's page in an app store so the user can rate it. */
    public static void evaluateApp() {
        Context context = MBAContextManager.getInstance().getContext();
        // Any installed app that handles the market scheme can open this page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The context may be the application, not an Activity, and starting an activity from such
        // a context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no store app installed, the error is only logged.
            MBALog.e(e.toString());
        }
    }

    /** Whether the phone runs Xiaomi's MIUI. */
    public static boolean isMiuiOs() {
        // Checks only the maker of the phone, not whether MIUI itself is present.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
