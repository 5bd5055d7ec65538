package com.garvirel.framework.utils;

import android.app.Activity;

import com.garvirel.framework.helper.MBAPermissionHelper;

/**
 * The storage permission that the Baidu cloud push needs, asked for when the home page opens.
 */
public class BaiduyunUtil {

    public static void checkStoragePerms(int requestCode, Activity activity, MBAPermissionHelper.OnRequestPermissionResult result) {
        MBAPermissionHelper helper = new MBAPermissionHelper();
        // When the permission is already held, nothing is asked and result isn't called.
        if (!helper.checkPermission()) {
            helper.requestSDPermisi(result);
        }
    }
}
