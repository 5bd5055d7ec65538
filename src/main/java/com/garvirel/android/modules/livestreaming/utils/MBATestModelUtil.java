/*
 * Picks the RTC app id from string resources. The test id is used only when the account debug mode
 * is 1; every other mode gets the other id.
 */
package com.garvirel.android.modules.livestreaming.utils;

import android.content.Context;

import com.garvirel.android.R;
import com.garvirel.framework.helper.MBAAccountHelper;

public class MBATestModelUtil {

    /**
     * True only for debug mode 1. Mode 2 counts as non-test here, unlike the URL host choice.
     */
    private static boolean getBaseHost() {
        if (MBAAccountHelper.debugMode() == 1) {
            return true;
        }
        MBAAccountHelper.debugMode();
        return false;
    }

    public static String getRtcAPPId(Context context) {
        if (getBaseHost()) {
            return context.getString(R.string.live_test_private_app_id);
        } else {
            return context.getString(R.string.live_rc_private_app_id);
        }
    }

}
