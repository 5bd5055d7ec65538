package com.garvirel.framework.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of the app's permissions, where a permission refused for good can be
 * given.
 */
public class PermissionSetting {

    public static void openPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" uri selects this app's details page. Starting from an Activity needs no
        // new-task flag.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
